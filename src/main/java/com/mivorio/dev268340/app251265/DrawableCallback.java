package com.mivorio.dev268340.app251265;

import android.graphics.drawable.Drawable;

/**
 * Called through the loader's Handler, so it runs on that Handler's thread, not on the worker.
 */
public interface DrawableCallback {
  /**
   * Notifies the receiver that the requested drawable has been loaded
   * (or cached) and is ready.  This is invoked on the UI thread, not
   * the background worker.
   *
   * @param image the loaded Drawable
   */
  void onDrawableLoaded(Drawable image);
}
