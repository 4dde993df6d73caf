/*
 * Implements every AnimatedBanner hook with an empty answer: it cannot show, builds no view, fails
 * initView and show, and has no layout.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A network that never shows an ad.
 */
public final class AdNetworkA extends AnimatedBanner {
  @Override
  protected final boolean canShow() {
    return false;
  }

  @Override
  protected final boolean initView(View view) {
    return false;
  }

  @Override
  public final View createView(LayoutInflater inflater) {
    return null;
  }

  @Override
  public final boolean show(Activity activity, ViewGroup parent, SlideDirection direction) {
    return false;
  }

  @Override
  protected final int getLayoutId() {
    // A layout id of 0 makes AdViewUtils.inflateAdView return null.
    return 0;
  }
}
