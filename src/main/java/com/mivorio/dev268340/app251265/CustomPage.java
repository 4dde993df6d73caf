/*
 * Shared base of the custom page screens: a subclass calls showPage from onCreate with a boolean
 * resource for location, an asset name and a chrome client. The page then loads from the app's
 * assets in a WebView.
 */
package com.mivorio.dev268340.app251265;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A page of the app's own, shown from its HTML asset.
 */
public abstract class CustomPage extends ScreenActivity {
	/** Whether the page may use the device's location. */
	boolean geolocationEnabled;

	protected final void showPage(int locationResId, String asset, WebChromeClient chromeClient) {
		setContentView(R.layout.mivorio_custompage);
		geolocationEnabled = getResources().getBoolean(locationResId);
		WebView web = (WebView) findViewById(R.id.custompage_web);
		WebSettings settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setGeolocationEnabled(geolocationEnabled);
		web.setWebChromeClient(chromeClient);
		web.loadUrl("file:///android_asset/" + asset);
	}
}
