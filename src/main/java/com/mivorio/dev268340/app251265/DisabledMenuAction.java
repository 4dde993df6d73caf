/*
 * A menu action that is never visible or available and whose run step does nothing.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;

public final class DisabledMenuAction extends InterstitialAdNetwork {
	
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
