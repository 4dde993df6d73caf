/*
 * Click listener that calls IntentHelper.sendTo with the stored contact and target, plus two empty
 * strings, when the view is tapped.
 */
package com.mivorio.dev268340.app251265;

import android.view.View;

final class ContactProfileClickListener implements View.OnClickListener {
	final Contact8801 contact;
	final String target;
	
	ContactProfileClickListener(Contact8801 contact, String target) {
		this.contact = contact;
		this.target = target;
	}
	
	@Override
	public final void onClick(View v) {
		IntentHelper.sendTo(contact, target, "", "");
	}
}
