/*
 * Inflates an ad layout and attaches it to a parent view group in one step.
 */
package com.mivorio.dev268340.app251265;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class AdViewUtils {
	/**
	 * Inflates the layout into the parent's view group and returns the new view; null when there is
	 * no layout or no group to put it in.
	 */
	static View inflateAdView(View parent, int layoutId) {
		if (layoutId == 0 || !(parent instanceof ViewGroup)) {
			return null;
		}
		ViewGroup group = (ViewGroup) parent;
		// attachToRoot is false, so the group's layout params apply but the view is added only
		// once, on the next line.
		View view = LayoutInflater.from(group.getContext()).inflate(layoutId, group, false);
		group.addView(view);
		return view;
	}
}
