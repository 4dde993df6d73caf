/*
 * Fills the contact screen from string resources and gives each contact button a listener made
 * from its value. Mail, phone and sms values get a URI scheme prefix, while the web, url and
 * profile values pass as they are.
 */
package com.mivorio.dev268340.app251265;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * The contact: its title, its description and one button per way to reach it.
 */
public final class Contact8801 extends ScreenActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mivorio_contact_8801);
		String title = getString(R.string.contact_8801_title);
		String html = getString(R.string.contact_8801_html);
		String email = getString(R.string.contact_8801_email);
		String phone = getString(R.string.contact_8801_phone);
		String sms = getString(R.string.contact_8801_sms);
		String web = getString(R.string.contact_8801_web);
		String url = getString(R.string.contact_8801_url);
		String profile = getString(R.string.contact_8801_profile);
		((TextView) findViewById(R.id.contact_title)).setText(title);
		((TextView) findViewById(R.id.contact_description)).setText(Html.fromHtml(html));
		bind(R.id.contact_mail, email, new ContactMailClickListener(this, "mailto:" + email));
		// For example, a phone string "555" gives the phone listener "tel:555".
		bind(R.id.contact_phone, phone, new ContactPhoneClickListener(this, "tel:" + phone));
		bind(R.id.contact_sms, sms, new ContactSmsClickListener(this, "sms:" + sms));
		bind(R.id.contact_web, web, new ContactWebClickListener(this, web));
		bind(R.id.contact_url, url, new ContactUrlClickListener(this, url));
		bind(R.id.contact_profile, profile, new ContactProfileClickListener(this, profile));
		// Share does not go through bind, so its button shows even when the other values are
		// empty; it gets the raw HTML, not the parsed text.
		findViewById(R.id.contact_share).setOnClickListener(new ContactShareClickListener(this, title, html, email));
	}

	/**
	 * Each id must exist in the layout; an empty value hides the button with GONE, which also
	 * frees its space, and then no listener is set.
	 */
	private void bind(int id, String value, View.OnClickListener listener) {
		View button = findViewById(id);
		if (value.length() == 0) {
			button.setVisibility(View.GONE);
		} else {
			button.setOnClickListener(listener);
		}
	}
}
