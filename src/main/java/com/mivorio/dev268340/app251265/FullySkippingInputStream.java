/*
 * Wraps an input stream so that skip keeps calling the wrapped stream's skip until n bytes have
 * been passed. When skip makes no progress, it reads one byte instead, and it stops early only at
 * end of stream.
 */
package com.mivorio.dev268340.app251265;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullySkippingInputStream extends FilterInputStream {
    public FullySkippingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long n) throws IOException {
        long skipped = 0L;
        while (skipped < n) {
            long step = in.skip(n-skipped);
            if (step == 0L)
            {
                // the underlying stream skipped nothing; read a byte to detect end of stream
                if (read() < 0)
                    return skipped;
                step = 1L;
            }
            skipped += step;
        }
        return skipped;
    }
}
