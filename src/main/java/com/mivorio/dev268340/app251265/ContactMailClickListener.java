/*
 * Click listener that forwards its stored target string, together with the Contact8801 it holds,
 * to IntentHelper.openTarget.
 */
package com.mivorio.dev268340.app251265;

import android.view.View;

final class ContactMailClickListener implements View.OnClickListener {
	final Contact8801 contact;
	final String target;
	
	ContactMailClickListener(Contact8801 contact, String target) {
		this.contact = contact;
		this.target = target;
	}
	
	@Override
	public final void onClick(View v) {
		IntentHelper.openTarget(contact, target);
	}
}
