/*
 * Delivers a bitmap that is already in the owner's cache; it is looked up by the request's path
 * only when the task runs.
 */
package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedBitmapDeliveryTask implements Runnable {
	final BitmapLoaderTask loader;
	final BitmapRequest request;
	
	CachedBitmapDeliveryTask(BitmapLoaderTask loader, BitmapRequest request) {
		this.loader = loader;
		this.request = request;
	}
	
	@Override
	public final void run() {
		if (request.callback != null) {
			Bitmap bmp = loader.owner.cache.getBitmap(request.path);
			// If the cache no longer holds the path, the callback is not called.
			if (bmp != null) {
				request.callback.onBitmapLoaded(new BitmapDrawable(bmp));
			}
		}
	}
}
