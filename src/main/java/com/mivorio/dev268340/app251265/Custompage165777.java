/*
 * Opens custompage_165777.html through CustomPage, with its own location flag and a
 * PrimaryPageChromeClient.
 */
package com.mivorio.dev268340.app251265;

import android.os.Bundle;

public final class Custompage165777 extends CustomPage {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage(R.bool.custompage_165777_g, "custompage_165777.html", new PrimaryPageChromeClient(this));
	}
}
