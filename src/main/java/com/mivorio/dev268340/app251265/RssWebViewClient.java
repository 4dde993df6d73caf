/*
 * Web view client for a content fragment. Page start and finish set the fragment's loading flag
 * and call its matching callback. Dial, mail, map and store links go to other apps through
 * intents. Other links after a user touch open in a browser unless they are asset URLs. The rest,
 * and any failed handoff, load in the WebView.
 */
package com.mivorio.dev268340.app251265;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {
	
	final RSSContentFragment fragment;
	
	private RssWebViewClient(RSSContentFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The byte argument is ignored; this constructor only exposes the private one to package code.
	 */
	RssWebViewClient(RSSContentFragment fragment, byte unused) {
		this(fragment);
	}

	public void onPageFinished(WebView view, String url) {
		fragment.loading = false;
		fragment.onLoadingFinished();
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		fragment.loading = true;
		fragment.onLoadingStarted();
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			try {
				Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
				fragment.startActivity(intent);
			} catch (Exception e) {
				view.loadUrl(url);
			}
		} else if ((url.startsWith("mailto:")) || (url.startsWith("geo:")) || (url.startsWith("market://"))) {
			try {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
				fragment.startActivity(intent);
			} catch (Exception e) {
				view.loadUrl(url);
			}
		} else {
			boolean byUser = false;
			WebView.HitTestResult hitTestResult = view.getHitTestResult();
			// An unknown hit type means nothing was found under the last touch, so the load is
			// treated as not started by the user.
			if ((hitTestResult != null) && (hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE)) {
				byUser = true;
			}
			if (byUser) {
				try {
					if (URLUtil.isAssetUrl(url)) {
						view.loadUrl(url);
					} else {
						try {
							IntentHelper.openInBrowser(view.getContext(), url);
						} catch (ActivityNotFoundException ex) {
							view.loadUrl(url);
						}
					}
				} catch (Exception e) {
					view.loadUrl(url);
				}
			} else {
				view.loadUrl(url);
			}
		}
		// Returning true stops the WebView from loading the URL by itself; every path above either
		// hands the URL off or calls loadUrl.
		return true;
	}

}
