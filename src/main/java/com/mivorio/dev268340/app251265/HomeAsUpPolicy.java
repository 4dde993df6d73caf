/*
 * Decides once whether home-as-up applies and caches the answer. It is true unless the policy is
 * "none" and the host has no up target. Later calls ignore their arguments.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;

public final class HomeAsUpPolicy {

	private boolean decided = false;
	private boolean result  = false;
	
	public boolean shouldUseHomeAsUp(Activity host, String homeAsUpPolicy) {
		if (!decided) {
			result = !"none".equals(homeAsUpPolicy)
					|| ActionBarHelper.getUpTarget(host) != null;
			decided = true;
		}
		return result;
	}
	
}
