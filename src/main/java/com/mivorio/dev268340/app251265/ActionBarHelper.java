/*
 * Finds where Up should lead by asking the support library for the parent activity that the
 * manifest declares.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;

final class ActionBarHelper {
	/**
	 * The screen Up leads to: the parent the manifest declares for the activity, or null.
	 */
	static Intent getUpTarget(Activity activity) {
		return NavUtils.getParentActivityIntent(activity);
	}
}
