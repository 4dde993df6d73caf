/*
 * Binds the shared grid to this gallery's adapter and click listener, and supplies its wallpaper
 * receiver and file location to GalleryGridScreen.
 */
package com.mivorio.dev268340.app251265;

import android.content.BroadcastReceiver;
import android.os.Bundle;

/**
 * Thumbnail grid of the first photo gallery; a tap opens the photo, a long press offers it as
 * wallpaper.
 */
public final class Gallery19231 extends GalleryGridScreen {
	/**
	 * Made with the screen itself, so every wallpaperReceiver call returns this same instance.
	 */
	private final Gallery19231WallpaperReceiver wallpaperReceiver = new Gallery19231WallpaperReceiver(this);

	@Override
	BroadcastReceiver wallpaperReceiver() {
		return wallpaperReceiver;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// grid is set by super.onCreate, so that call must come first.
		grid.setAdapter(new Gallery19231GridAdapter(this, this));
		grid.setOnItemClickListener(new Gallery19231ItemClickListener(this));
	}

	@Override
	void setWallpaper(int position) {
		// The asset folder must match the one Gallery19231_Content and its pager adapter use.
		setWallpaper(R.array.Gallery19231_photo_files, "Gallery19231/gallery_251265_268340_19231/", position);
	}
}
