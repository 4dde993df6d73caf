/*
 * A card that never appears: canShow, show and initView return false, the layout ID is 0, and
 * createView returns null, so nothing is built.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class PlaceholderCard extends AnimatedBanner {

	@Override
	protected boolean canShow() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public boolean show(Activity host, ViewGroup container, SlideDirection direction) {
		return false;
	}

	@Override
	protected boolean initView(View bannerView) {
		return false;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		return null;
	}
	
}
