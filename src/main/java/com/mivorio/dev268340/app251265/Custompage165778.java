package com.mivorio.dev268340.app251265;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A page of the app's own, shown from its HTML asset.
 */
public final class Custompage165778 extends ScreenActivity {
	/** Whether the page may use the device's location. */
	boolean g;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mivorio_custompage);
		g = getResources().getBoolean(R.bool.custompage_165778_g);
		WebView web = (WebView) findViewById(R.id.custompage_web);
		WebSettings settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setGeolocationEnabled(g);
		web.setWebChromeClient(new SecondaryPageChromeClient(this));
		web.loadUrl("file:///android_asset/custompage_165778.html");
	}
}
