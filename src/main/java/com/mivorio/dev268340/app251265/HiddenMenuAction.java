package com.mivorio.dev268340.app251265;

import android.app.Activity;

/**
 * Menu item action that is never visible and never available;
 * running it does nothing.
 */
public final class HiddenMenuAction extends InterstitialAdNetwork {
	
	@Override
	protected boolean isActionAvailable(Activity host) {
		return false;
	}

	@Override
	protected boolean isActionVisible() {
		return false;
	}

	@Override
	protected void runAction() {
	}

}
