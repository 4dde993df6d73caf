/*
 * On click, builds a subject from the title, or from the HTML converted to plain text when the
 * title is empty. If an email address is set, it sends an email with that subject. Otherwise it
 * shares the plain text of the HTML with that subject.
 */
package com.mivorio.dev268340.app251265;

import android.text.Html;
import android.view.View;

final class ContactShareClickListener implements View.OnClickListener {
	final Contact8801 contact;
	final String title;
	final String html;
	final String email;
	
	ContactShareClickListener(Contact8801 contact, String title, String html, String email) {
		this.contact = contact;
		this.title = title;
		this.html = html;
		this.email = email;
	}
	
	@Override
	public final void onClick(View v) {
		String subject;
		if (title.equals("")) {
			subject = Html.fromHtml(html).toString();
		} else {
			subject = title;
		}
		
		if (!email.equals("")) {
			IntentHelper.sendEmail(contact, email, subject);
		} else {
			String text = Html.fromHtml(html).toString();
			IntentHelper.shareText(contact, text, subject);
		}
	}
}
