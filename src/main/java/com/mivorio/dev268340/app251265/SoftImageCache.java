package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Simple application-wide image cache based on soft references.
 */
public final class SoftImageCache implements ImageCache {

    /**
     * Map with Soft references to cached bitmaps.
     */
    private final HashMap softCache;

    /**
     * Default ctor.
     */
    public SoftImageCache() {
        softCache = new HashMap();
    }

    @Override
    public final Bitmap getBitmap(String key) {
        // Callers check containsBitmap first, since an absent key makes get return null. A present
        // key can still yield null after collection.
        return (Bitmap) ((SoftReference) softCache.get(key)).get();
    }

    @Override
    public final void putBitmap(String key, Bitmap bitmap) {
        // Putting again replaces the earlier reference for the same key.
        softCache.put(key, new SoftReference(bitmap));
    }

    @Override
    public final boolean containsBitmap(String key) {
        return softCache.containsKey(key);
    }
}
