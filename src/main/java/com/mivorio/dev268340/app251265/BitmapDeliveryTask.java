/*
 * Carries a loaded drawable to the request's callback as a Runnable, so whoever runs it chooses
 * the thread.
 */
package com.mivorio.dev268340.app251265;

import android.graphics.drawable.BitmapDrawable;

final class BitmapDeliveryTask implements Runnable {
	final BitmapLoaderTask loader;
	final BitmapRequest request;
	final BitmapDrawable drawable;
	
	BitmapDeliveryTask(BitmapLoaderTask loader, BitmapRequest request, BitmapDrawable drawable) {
		this.loader = loader;
		this.request = request;
		this.drawable = drawable;
	}
	
	@Override
	public final void run() {
		// With no callback, the drawable is simply dropped.
		if (request.callback != null) {
			request.callback.onBitmapLoaded(drawable);
		}
	}
}
