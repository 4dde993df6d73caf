package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads asset bitmaps on a worker thread and posts the results through a Handler bound to the
 * thread that constructed the loader.
 */
public class ImageLoader {
  static final String logTag = ImageLoader.class.getName();
  private Thread workerThread;
  private final BitmapLoaderTask loaderTask;

  final Handler handler;
  final BitmapCache cache;
  final ArrayList pendingRequests;
  WeakReference contextRef = null;
  /**
   * Set by the worker, under the queue's lock, when it finds the queue empty and ends; the next
   * request then starts a new worker.
   */
  boolean workerEnding;

  /**
   * Creates a new instance of an ImageLoader with the given underlying
   * image cache.
   *
   * @param cache
   */
  private ImageLoader(BitmapCache cache, Context context) {
    this.handler = new Handler();
    this.cache = cache;
    this.loaderTask = new BitmapLoaderTask(this, (byte) 0);
    // Created without being started; load starts it when the first request is queued.
    workerThread = new Thread(loaderTask);
    this.pendingRequests = new ArrayList();

    contextRef = new WeakReference(context);
  }

  public static ImageLoader create(Context context) {
    return new ImageLoader(new SoftBitmapCache(), context);
  }

  /**
   * Loads the asset image requested by path, and
   * calls back the given callback object once the results are obtained.
   * If the image is already cached at the time load is called, the image will be
   * returned immediately and the callback will never be invoked.
   *
   * @param path     asset path and file name of the image to load
   * @param callback the callback to receive the bitmap when (if) it's ready
   */
  public final BitmapDrawable load(String path, BitmapCallback callback) {
    // A key whose soft reference has been cleared yields null, so the request is queued and loaded
    // again.
    if (cache.containsBitmap(path)) {
      // fast path out - return loaded value immediately
      Bitmap bmp = cache.getBitmap(path);

      // the cache might be giving back null references
      if (bmp != null) {
        return new BitmapDrawable(bmp);
      }
    }

    // else
    BitmapRequest outstandingRequest = new BitmapRequest(this, path, callback);
    // queue the request to load the image - ensure the thread is running

    synchronized (pendingRequests) {
      pendingRequests.add(outstandingRequest);

      // A finished Thread cannot be started again, so a TERMINATED or ending worker is replaced by
      // a new thread running the same task; a running worker picks the request up from the queue.
      if (this.workerThread.getState() == Thread.State.NEW) {
        workerThread.start();
      } else if (this.workerThread.getState() == Thread.State.TERMINATED || workerEnding) {
        workerEnding = false;
        // create a new worker thread
        workerThread = new Thread(loaderTask);

        // start it using the same task
        workerThread.start();
      }
    }
    // Null means the request was queued and the result will arrive through the callback.
    return null;
  }
}
