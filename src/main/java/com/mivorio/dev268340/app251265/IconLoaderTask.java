/*
 * Runs on IconLoader's worker thread and takes requests from its queue oldest first until the
 * queue is empty, then sets workerEnding and returns. A cached, non-null drawable is delivered by
 * posting a CachedDeliveryTask, which reads the cache again on the UI thread. Otherwise the icon
 * is read from the weakly held TypedArray by index, cached and posted in an IconDeliveryTask.
 * Requests that cannot be served get no callback.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * The background task that loads icons.
 */
final class IconLoaderTask implements Runnable {
  final IconLoader owner;

  private IconLoaderTask(IconLoader owner) {
    this.owner = owner;
  }

  IconLoaderTask(IconLoader owner, byte b) {
    this(owner);
  }

  @Override
  public final void run() {
    // A restarted worker reuses this same task, so this lock keeps a second thread out of the loop
    // until the previous one returns.
    synchronized(this) {
      while (true) {
        IconRequest request;
        synchronized (owner.pendingRequests) {
          if (owner.pendingRequests.isEmpty()) {
            owner.workerEnding = true;
            return;
          }
          request = (IconRequest)owner.pendingRequests.remove(0);
        }
        if (request != null) {
          if (owner.cache.containsDrawable(request.iconIndex)) {
            Drawable d = owner.cache.getDrawable(request.iconIndex);

            // only if a drawable was found, call back the receiver
            // otherwise we will load the drawable as if the cache wasn't there
            if (d != null) {
              owner.handler.post(new CachedDeliveryTask(this, request));
              continue;
            }
          }

          Context c = null;
          TypedArray icons = null;

          if (owner.contextRef != null) {
            c = (Context)owner.contextRef.get();
          }

          if (owner.iconArrayRef != null) {
            icons = (TypedArray)owner.iconArrayRef.get();
          }

          // The array reference may have been cleared; it is rebuilt from the context's resources
          // before giving up on the request.
          if (icons == null && c != null) {
            owner.reloadIcons(c.getResources());

            if (owner.iconArrayRef != null) {
              icons = (TypedArray)owner.iconArrayRef.get();
            }
          }

          if (c != null && icons != null && request != null) {
            // The index must be at least 0, below 16777215 and below the array length. For
            // example, index 5 with a 4-entry array is silently skipped.
            if (request.iconIndex >= 0 && request.iconIndex < 16777215) {
              if (request.iconIndex < icons.length()) {
                try {
                  Drawable d = icons.getDrawable(request.iconIndex);

                  if (d != null) {
                    // The drawable is stored before delivery is posted, so a repeat request for
                    // the same index takes the cached branch.
                    owner.cache.putDrawable(request.iconIndex, d);
                    owner.handler.post(new IconDeliveryTask(this, request, d));
                  }
                } catch (Resources.NotFoundException e) {
                  // no icon is delivered
                }
              }
            }
          }
        }
      }
    }
  }
}
