package com.mivorio.dev268340.app251265;

import android.graphics.drawable.Drawable;

/**
 * This class is given to the UI thread Handler to be invoked when
 * the icon cache already had the requested drawable.  In this case,
 * the callback is still made from the UI thread, so that
 * all UI work is done from inside the UI thread.
 */
final class CachedDeliveryTask implements Runnable {
  final IconLoaderTask owner;
  final IconRequest request;

  CachedDeliveryTask(IconLoaderTask owner, IconRequest request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public final void run() {
    if (request.callback != null) {
      // The cache is read again here; if the entry was lost after the worker's check, no callback
      // is made.
      Drawable d = owner.owner.cache.getDrawable(request.iconIndex);

      if (d != null) {
        request.callback.onDrawableLoaded(d);
      }
    }
  }
}
