/*
 * Binds the shared grid to this gallery's adapter and click listener, and gives GalleryGridScreen
 * its wallpaper receiver and file location.
 */
package com.mivorio.dev268340.app251265;

import android.content.BroadcastReceiver;
import android.os.Bundle;

/**
 * Thumbnail grid of the second photo gallery; a tap opens the photo, a long press offers it as
 * wallpaper.
 */
public final class Gallery19587 extends GalleryGridScreen {
	/**
	 * Made with the screen itself, so the receiver can read this gallery's wallpaperPending flag.
	 */
	private final Gallery19587WallpaperReceiver wallpaperReceiver = new Gallery19587WallpaperReceiver(this, (byte) 0);

	@Override
	BroadcastReceiver wallpaperReceiver() {
		return wallpaperReceiver;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		grid.setAdapter(new Gallery19587GridAdapter(this, this));
		grid.setOnItemClickListener(new Gallery19587ItemClickListener(this));
	}

	@Override
	void setWallpaper(int position) {
		// The folder must match the one that Gallery19587_Content uses for the same files.
		setWallpaper(R.array.Gallery19587_photo_files, "Gallery19587/gallery_251265_268340_19587/", position);
	}
}
