/*
 * Runs on ImageLoader's worker thread and drains its pending request queue oldest first. A request
 * whose bitmap is still in the cache gets a cached delivery posted to the UI handler. Otherwise
 * the asset is opened through the weakly held context, decoded, stored in the cache and posted as
 * a BitmapDeliveryTask. When the queue is empty, the task sets workerEnding and returns, which
 * lets ImageLoader.load start a fresh thread on this same task.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The background task that loads bitmaps.
 */
final class BitmapLoaderTask implements Runnable {
  final ImageLoader owner;

  private BitmapLoaderTask(ImageLoader owner) {
    this.owner = owner;
  }

  BitmapLoaderTask(ImageLoader owner, byte b) {
    this(owner);
  }

  @Override
  public final void run() {
    // Since a replacement thread runs this same task object, this lock makes a new thread wait
    // until an ending one has left the loop.
    synchronized(this) {
      while (true) {
        BitmapRequest request;
        // The same lock load holds while adding a request and testing workerEnding. A request
        // added after the flag is set therefore always triggers a new thread.
        synchronized (owner.pendingRequests) {
          if (owner.pendingRequests.isEmpty()) {
            owner.workerEnding = true;
            return;
          }
          request = (BitmapRequest)owner.pendingRequests.remove(0);
        }
        if (request == null) {
          return;
        }

        // only if a bitmap was found, call back the receiver
        // otherwise we will load the bitmap as if the cache wasn't there
        if (owner.cache.containsBitmap(request.path) && owner.cache.getBitmap(request.path) != null) {
          owner.handler.post(new CachedBitmapDeliveryTask(this, request));
          continue;
        }

        Context c = null;

        // If the context has been collected, the request is dropped and its callback is never
        // called.
        if (owner.contextRef != null) {
          c = (Context)owner.contextRef.get();
        }

        if (c != null) {
          try {
            InputStream open = c.getResources().getAssets().open(request.path);
            try {
              Bitmap bmp = BitmapDecoder.decodeSampled(open);

              if (bmp != null) {
                // The bitmap is cached before delivery is posted, so a later request for the same
                // path takes the cached branch.
                owner.cache.putBitmap(request.path, bmp);
                BitmapDrawable d = new BitmapDrawable(c.getResources(), bmp);
                owner.handler.post(new BitmapDeliveryTask(this, request, d));
              }
            } finally {
              open.close();
            }
          } catch (IOException e) {
            // the bitmap is not delivered if loading fails
          }
        }
      }
    }
  }
}
