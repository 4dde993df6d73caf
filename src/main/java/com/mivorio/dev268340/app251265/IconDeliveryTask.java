package com.mivorio.dev268340.app251265;

import android.graphics.drawable.Drawable;

/**
 * This class is used to deliver drawables to the UI thread; it is
 * posted to the main thread's Handler.  It calls back
 * to the receiver's callback method with the loaded drawable.
 */
final class IconDeliveryTask implements Runnable {
  final IconLoaderTask owner;
  final IconRequest request;
  final Drawable drawable;

  IconDeliveryTask(IconLoaderTask owner, IconRequest request, Drawable drawable) {
    this.owner = owner;
    this.request = request;
    this.drawable = drawable;
  }

  @Override
  public final void run() {
    // A null callback drops the drawable, although the worker has already cached it.
    if (request.callback != null) {
      request.callback.onDrawableLoaded(drawable);
    }
  }
}
