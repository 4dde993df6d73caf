package com.mivorio.dev268340.app251265;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream whose skip keeps going until the requested number of bytes is skipped or the stream ends.
 */
final class SkipFullyInputStream extends FilterInputStream {

    public SkipFullyInputStream(InputStream in){
        super(in);
    }

    /**
     * Skip a supplied number of bytes in the <b>InputStream</b>.
     *
     * @param n The number of bytes to skip in the <b>InputStream</b>
     *
     * @return Number of bytes skipped
     *
     * @throws IOException
     */
    @Override
    public final long skip(long n) throws IOException {
        long k = 0;
        long r = -1;

        // If n is zero or negative, the loop never runs and 0 is returned without touching the
        // stream.
        while(k < n){
            r = in.skip(n-k);
            // The underlying skip may return 0 before the end of the stream, so reading one byte
            // tells whether data remains.
            if (r == 0)  {
                // skip made no progress: read a single byte to detect the end of the stream
                if (read() < 0){
                    return k;
                }
                k++;
            } else {
                k += r;
            }
        }

        return k;
    }
}
