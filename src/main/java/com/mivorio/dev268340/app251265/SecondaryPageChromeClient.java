package com.mivorio.dev268340.app251265;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class SecondaryPageChromeClient extends WebChromeClient {
	final Custompage165778 page;
	
	SecondaryPageChromeClient(Custompage165778 page) {
		this.page = page;
	}
	
	@Override
	public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice the estimated size. For example, an estimate of 5 MB gives a quota of 10
		// MB.
		quotaUpdater.updateQuota(estimatedSize * 2);
	}
	
	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Allows geolocation without retaining the grant, only when page.geolocationEnabled is set.
		// Otherwise the callback is never invoked.
		if (page.geolocationEnabled) {
			callback.invoke(origin, true, false);
		}
	}
}
