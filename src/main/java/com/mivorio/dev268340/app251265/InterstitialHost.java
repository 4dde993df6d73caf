/*
 * Holds the listener that callers set; the static finish hook leaves the host as it is.
 */
package com.mivorio.dev268340.app251265;

/**
 * Shows a full-screen ad; its listener hears when one has been shown.
 */
final class InterstitialHost {
	interface Listener {
		boolean isActive();
		void onAdEvent();
	}

	Listener listener;

	/**
	 * The host keeps nothing between ads, so a finished one leaves nothing to reset.
	 */
	static void onInterstitialFinished(InterstitialHost host) {
	}
}
