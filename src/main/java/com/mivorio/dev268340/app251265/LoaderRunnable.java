/*
 * Works through AsyncImageLoader's queue in order on a background thread. For each request it
 * posts a result runnable to the loader's handler, either from the cache or after fetching the
 * bitmap and caching it. It ends when the queue is empty.
 */
package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;

/**
 * Loader runnable.
 */
final class LoaderRunnable implements Runnable {

    /**
     * Reference to loader.
     */
    final AsyncImageLoader loader;

    /**
     * Private ctor.
     * @param loader Instance reference.
     */
    private LoaderRunnable(AsyncImageLoader loader) {
        this.loader = loader;
    }

    LoaderRunnable(AsyncImageLoader loader, byte unused) {
        this(loader);
    }

    @Override
    public final void run() {
        Bitmap loadedBitmap;
        // Every replacement thread runs this same instance, so a new thread waits here until the
        // ending one has left the loop.
        synchronized (this)
        {
            while (true) {
                // get first item and remove
                LoadRequest req;
                synchronized (loader.queue) {
                    // The flag is set inside the lock that loadDrawable holds when it adds a
                    // request, so a request added after this check starts a new thread.
                    if (loader.queue.isEmpty()) {
                        loader.loaderEnding = true;
                        return;
                    }
                    req = (LoadRequest)loader.queue.remove(0);
                }

                // load bitmap...
                if (loader.cache.containsBitmap(req.url) && loader.cache.getBitmap(req.url) != null) {
                    // ...from cache
                    loader.handler.post(new CachedResultRunnable(this, req));
                    // A cache hit skips the fetch, and the result runnable reads the bitmap from
                    // the cache again on the main thread.
                    continue;
                }

                // ...from source
                loadedBitmap = RemoteBitmapLoader.loadBitmap(req.url);
                // A null result posts nothing, so that request's callback is never called.
                if (loadedBitmap != null) {
                    // cache updated
                    loader.cache.putBitmap(req.url, loadedBitmap);

                    // trigger callback
                    loader.handler.post(new DrawableResultRunnable(this, req, loadedBitmap));
                }
            }
        }
    }
}
