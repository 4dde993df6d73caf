/*
 * An AnimatedBanner that never appears. createView gives no view, canShow, show and initView all
 * return false, and the layout id is 0, so callers always get the not-shown result.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpBanner extends AnimatedBanner {
	@Override
	public View createView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected boolean canShow() {
		return false;
	}

	@Override
	public boolean show(Activity activity, ViewGroup attachTo, SlideDirection direction) {
		return false;
	}

	@Override
	protected boolean initView(View view) {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}
}
