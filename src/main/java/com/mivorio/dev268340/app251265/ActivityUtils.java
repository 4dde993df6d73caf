/*
 * Reads the auto-hide banner setting from a boolean resource rather than from code.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;

final class ActivityUtils {
	/**
	 * Whether a shown banner slides away by itself after a while.
	 */
	static boolean isAutoHideEnabled(Activity activity) {
		return activity.getResources().getBoolean(R.bool.auto_hide_ads);
	}
}
