/*
 * Lets an ad network reset its host's fallback order or ask for the next network.
 */
package com.mivorio.dev268340.app251265;

import android.view.View;

/**
 * Told by a network that failed to show, so the next network in line can take its place.
 */
public interface FallbackListener {
	void resetFallbackIndex();
	void getNextFallbackNetwork(View parentView);
}
