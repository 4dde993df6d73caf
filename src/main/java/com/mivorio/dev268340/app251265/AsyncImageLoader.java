package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Asynchronous image loader.
 * Uses a single background thread to load images.
 */
public class AsyncImageLoader {

    /**
     * Trace tag.
     */
    private static final String TAG = AsyncImageLoader.class.getName();

    /**
     * Image cache.
     */
    final ImageCache cache;

    /**
     * Request queue.
     */
    final ArrayList queue;

    /**
     * Handler for thread.
     */
    final Handler handler = new Handler();

    /**
     * Loader runnable.
     */
    private final LoaderRunnable loaderRunnable = new LoaderRunnable(this, (byte) 0);

    /**
     * Loader thread.
     */
    private Thread loaderThread = new Thread(loaderRunnable);

    /**
     * Set by the loader runnable, under the queue's lock, when it finds the queue empty and ends;
     * the next request then starts a new thread.
     */
    boolean loaderEnding;

    /**
     * Creates an async image loader.
     *
     * @param cache Cache instance.
     */
    private AsyncImageLoader(ImageCache cache) {
        // The handler field is created with the loader and binds to the constructing thread's
        // looper, so results are delivered on that thread.
        this.cache = cache;
        // LoaderRunnable removes entries from the front while loadDrawable appends at the end.
        this.queue = new ArrayList();
    }

    /**
     * Creates an async image loader instance.
     *
     * @return A new instance.
     */
    public static AsyncImageLoader create() {
        // Each call creates its own SoftImageCache, so separate loaders share no cached bitmaps.
        return new AsyncImageLoader(new SoftImageCache());
    }

    /**
     * Loads a drawable asynchronously.
     *
     * @param url      URL to load.
     * @param callback Callback (optional).
     * @return If non-null, the image could be loaded from cache.
     */
    public final Drawable loadDrawable(String url, AsyncImageCallback callback) {
        // check for cached item
        if (cache.containsBitmap(url)) {
            // containsBitmap only reports that the key exists. The soft reference may be cleared,
            // so on null a fresh load is queued.
            Bitmap cachedBitmap = cache.getBitmap(url);
            if (cachedBitmap != null) {
                // cached item could be loaded
                return new BitmapDrawable(cachedBitmap);
            }
        }

        // add item to queue and start thread if necessary
        LoadRequest req = new LoadRequest(this, (byte) 0);
        req.url = url;
        req.callback = callback;
        synchronized (queue) {
            queue.add(req);

            // A thread can start only once. A new one starts directly, and a finished or ending one
            // is replaced, because restarting it throws IllegalThreadStateException.
            if (loaderThread.getState() == Thread.State.NEW)
                loaderThread.start();
            else if (loaderThread.getState() == Thread.State.TERMINATED || loaderEnding) {
                loaderEnding = false;
                loaderThread = new Thread(loaderRunnable);
                loaderThread.start();
            }
        }

        // not loaded yet
        return null;
    }
}
