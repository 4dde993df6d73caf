package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * ResultRunnable for a freshly loaded bitmap. Runs on main thread.
 */
final class DrawableResultRunnable implements Runnable {

    /**
     * Reference to loader.
     */
    final LoaderRunnable loader;
    /**
     * Request to return result for.
     */
    final LoadRequest request;

    /**
     * Freshly loaded bitmap.
     */
    final Bitmap bitmap;

    /**
     * Ctor.
     *
     * @param loader      Reference to loader.
     * @param request     Request to return result for.
     * @param loadedImage Loaded bitmap.
     */
    DrawableResultRunnable(LoaderRunnable loader, LoadRequest request, Bitmap loadedImage) {
        this.loader = loader;
        this.request = request;
        this.bitmap = loadedImage;
    }

    @Override
    public final void run() {
        // A null callback is allowed; by the time this runs, the bitmap is already in the cache.
        // Runs through the loader's handler.
        if (request.callback != null) {
            request.callback.onDrawableLoaded(new BitmapDrawable(bitmap));
        }
    }
}
