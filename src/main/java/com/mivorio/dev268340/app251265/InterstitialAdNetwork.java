/*
 * Subclasses override only the hooks they use. With no overrides, a subclass reports that it
 * cannot show, attach or offer its action, and release and runAction do nothing.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;

/**
 * A full-screen network, or a menu action that shows one. Each default is that of a network or an
 * action that does nothing.
 */
public abstract class InterstitialAdNetwork {
	protected boolean canShow() {
		return false;
	}

	protected boolean onAttached(Activity activity) {
		return false;
	}

	protected void release() {
	}

	protected boolean isActionAvailable(Activity host) {
		return false;
	}

	protected boolean isActionVisible() {
		return false;
	}

	protected void runAction() {
	}
}
