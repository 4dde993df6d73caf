package com.mivorio.dev268340.app251265;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards ad callbacks to the owning interstitial host and to its client listener.
 */
final class InterstitialListenerAdapter extends AdListener {
  final InterstitialHost owner;

  InterstitialListenerAdapter(InterstitialHost from) {
    owner = from;
  }

  @Override
  public final void onAdClosed() {
    // The host is told the interstitial finished before the client listener runs, and that
    // listener is only notified while it reports itself active.
    InterstitialHost.onInterstitialFinished(owner);

    if (owner.listener != null) {
      if (owner.listener.isActive()) {
        owner.listener.onAdEvent();
      }
    }
  }

  @Override
  public final void onAdFailedToLoad(int error) { // Error code
    // A failed load also finishes the interstitial, but the client listener is not notified.
    InterstitialHost.onInterstitialFinished(owner);
  }
}
