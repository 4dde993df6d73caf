/*
 * Base activity for every screen. It forwards resume, pause and destroy to AdNetworkManager and
 * decides once, in onCreate, whether the action bar shows Up. Resume is reported after the super
 * call, while pause and destroy are reported before it.
 */
package com.mivorio.dev268340.app251265;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * What every screen shares: the ad networks hear of its resume, pause and destroy, and the action
 * bar's Up, where the policy shows it, returns to the parent screen.
 */
public abstract class ScreenActivity extends SherlockFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The policy is read from a string resource and checked once per creation.
		getSupportActionBar().setDisplayHomeAsUpEnabled(
				new HomeAsUpPolicy().shouldUseHomeAsUp(this, getString(R.string.home_as_up_policy)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdNetworkManager.notifyResumed(this);
	}

	@Override
	protected void onPause() {
		AdNetworkManager.notifyPaused(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AdNetworkManager.notifyDestroyed(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// When there is no parent target, Up just finishes this screen and returns to whatever
			// started it.
			Intent up = ActionBarHelper.getUpTarget(this);
			if (up != null) {
				NavUtils.navigateUpTo(this, up);
			} else {
				finish();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
