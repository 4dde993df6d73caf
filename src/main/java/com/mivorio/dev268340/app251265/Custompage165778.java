/*
 * Opens custompage_165778.html through CustomPage, with its own location flag and a
 * SecondaryPageChromeClient.
 */
package com.mivorio.dev268340.app251265;

import android.os.Bundle;

public final class Custompage165778 extends CustomPage {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage(R.bool.custompage_165778_g, "custompage_165778.html", new SecondaryPageChromeClient(this));
	}
}
