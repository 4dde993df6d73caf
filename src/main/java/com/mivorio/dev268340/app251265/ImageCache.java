package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;

/**
 * Image cache interface.
 */
public interface ImageCache {

    /**
     * Get bitmap from cache.
     *
     * @param key Cache key.
     * @return Bitmap or null.
     */
    Bitmap getBitmap(String key);

    /**
     * Add bitmap to cache.
     *
     * @param key    Cache key.
     * @param bitmap Bitmap instance.
     */
    void putBitmap(String key, Bitmap bitmap);

    /**
     * Checks if cache contains the specified key.
     *
     * @param url Cache key.
     * @return True if cache contains a reference for that key.
     */
    boolean containsBitmap(String url);
}
