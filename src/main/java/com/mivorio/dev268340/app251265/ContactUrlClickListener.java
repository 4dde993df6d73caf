/*
 * Opens the stored target as a URL through IntentHelper on click. When no installed activity can
 * handle it, the ActivityNotFoundException is caught and a short toast is shown instead, using the
 * contact as the Context.
 */
package com.mivorio.dev268340.app251265;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

final class ContactUrlClickListener implements View.OnClickListener {
	final Contact8801 contact;
	final String target;
	
	ContactUrlClickListener(Contact8801 contact, String target) {
		this.contact = contact;
		this.target = target;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			IntentHelper.openUrl(contact, target);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(contact, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		}
	}
}
