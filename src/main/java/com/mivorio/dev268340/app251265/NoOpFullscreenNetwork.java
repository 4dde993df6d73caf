package com.mivorio.dev268340.app251265;

import android.app.Activity;

/**
 * An interstitial network that never shows an ad.
 */
public final class NoOpFullscreenNetwork extends InterstitialAdNetwork {
  /**
   * canShow and onAttached both return false, and release has nothing to free.
   */
  @Override
  protected final boolean canShow() {
    return false;
  }

  @Override
  protected final boolean onAttached(Activity activity) {
    return false;
  }

  @Override
  protected final void release() {
    // no op
  }
}
