/*
 * Keeps a weak reference to one image view and asks the photo pager to mark it active or inactive.
 * Showing or hiding does nothing when no view is set, the view was collected, or the pager is
 * null. setImage replaces the reference.
 */
package com.mivorio.dev268340.app251265;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoImageController {
	
	PhotoViewPager pager = null;
	private WeakReference imageRef = null;
	
	public PhotoImageController(PhotoViewPager pager) {
		this.pager = pager;
		this.setImage(null);
	}
	
	private ImageView getImage() {
		return imageRef != null ? (ImageView)imageRef.get() : null;
	}
	
	public void showImage() {
		ImageView view = this.getImage();
		if ((view != null) && (pager != null)) {
			pager.setImageActive(view, true);
		}
	}
	
	public void hideImage() {
		ImageView view = getImage();
		if ((view != null) && (pager != null)) {
			pager.setImageActive(view, false);
		}
	}
	
	public void setImage(ImageView view) {
		imageRef = new WeakReference(view);
	}

}
