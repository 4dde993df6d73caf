package com.mivorio.dev268340.app251265;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullySkippingInputStream extends FilterInputStream {
    public FullySkippingInputStream(InputStream in) {
        super(in);
    }

    /**
     * Keeps skipping until n bytes are passed or the stream ends. It returns less than n only at
     * end of stream.
     */
    @Override
    public final long skip(long n) throws IOException {
        long m = 0L;
        while (m < n) {
            long _m = in.skip(n-m);
            if (_m == 0L)
            {
                // the underlying stream skipped nothing; read a byte to detect end of stream
                if (read() < 0)
                    return m;
                // The byte just read counts as one skipped byte.
                _m = 1L;
            }
            m += _m;
        }
        return m;
    }
}
