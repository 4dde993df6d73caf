package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Memory caching ResultRunnable. Runs on main thread.
 */
final class CachedResultRunnable implements Runnable {

    /**
     * Reference to loader.
     */
    final LoaderRunnable loader;

    /**
     * Request to return result for.
     */
    final LoadRequest request;

    /**
     * Ctor.
     *
     * @param loader  Reference to loader.
     * @param request Request to return result for.
     */
    CachedResultRunnable(LoaderRunnable loader, LoadRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        // The cache is re-read here rather than passed in, so a reference collected since the
        // check produces no callback at all.
        if (request.callback != null) {
            // return image to callback
            Bitmap bitmap = loader.loader.cache.getBitmap(request.url);
            if (bitmap != null)
                request.callback.onDrawableLoaded(new BitmapDrawable(bitmap));
        }
    }
}
