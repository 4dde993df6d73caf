/*
 * Gives each thread its own empty map behind a soft reference, the cache that DateFormatCache
 * reads.
 */
package com.mivorio.dev268340.app251265;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new SoftReference(new HashMap());
    }
}
