package com.mivorio.dev268340.app251265;

import android.graphics.drawable.BitmapDrawable;

/**
 * Never invoked for a load that returned its drawable directly.
 */
public interface BitmapCallback {
  /**
   * Notifies the receiver that the requested bitmap has been loaded
   * (or cached) and is ready.  This is invoked on the UI thread, not
   * the background worker.
   *
   * @param bitmap the loaded bitmap
   */
  void onBitmapLoaded(BitmapDrawable bitmap);
}
