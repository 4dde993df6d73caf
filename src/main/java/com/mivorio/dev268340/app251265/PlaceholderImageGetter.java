/*
 * Answers every HTML image request with the shared transparent placeholder drawable, so no image
 * loads.
 */
package com.mivorio.dev268340.app251265;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {

	@Override
	public Drawable getDrawable(String source) {
		return RssEntryAdapter.placeholder;
	}
	
}
