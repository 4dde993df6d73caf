/*
 * Delivers a loaded bitmap to a photo pager image view held by soft reference. The bitmap is used
 * only while the view's string tag still equals the expected tag, ignoring case. On a match the
 * image is set and the tag cleared; otherwise the bitmap is dropped.
 */
package com.mivorio.dev268340.app251265;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class PhotoBitmapTarget implements BitmapCallback {
	
	private final SoftReference viewRef;
	private final String expectedTag;
	
	public PhotoBitmapTarget(PhotoPagerImageView view, String expectedTag) {
		viewRef = new SoftReference(view);
		this.expectedTag = expectedTag;
	}

	@Override
	public void onBitmapLoaded(BitmapDrawable image) {
		PhotoPagerImageView view = (PhotoPagerImageView)viewRef.get();
		if (view != null) {
			Object value = view.getTag();
			if ((value != null) && (value instanceof String)) {
				String tag = (String)value;
				if ((tag == null) || tag.equalsIgnoreCase(expectedTag)) {
					view.setImageBitmapReset(image.getBitmap());
					view.setTag(null);
				}
			}
		}
	}

}
