/*
 * Sets up the shared pager with this gallery's adapter and opens it at the photo the grid sent,
 * after loading the display option that every page receives.
 */
package com.mivorio.dev268340.app251265;

import android.content.BroadcastReceiver;
import android.os.Bundle;

/**
 * The first gallery's photos, one page each, opened at the photo tapped in the grid.
 */
public final class Gallery19231_Content extends PhotoViewerScreen {
	/**
	 * Which of title (1) and caption (2) the panel shows.
	 */
	int displayOptions;
	/**
	 * Built with the screen, so it can reach this screen's wallpaper state when a broadcast comes.
	 */
	private final Gallery19231ContentWallpaperReceiver wallpaperReceiver = new Gallery19231ContentWallpaperReceiver(this);

	@Override
	BroadcastReceiver wallpaperReceiver() {
		return wallpaperReceiver;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the adapter is set, since the adapter reads displayOptions while it builds
		// pages.
		displayOptions = getResources().getInteger(R.integer.Gallery19231_display_options);
		pager.setAdapter(new Gallery19231PhotoPagerAdapter(this, getSupportFragmentManager()));
		// Without "index_position", the pager opens at the first photo, 0.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
	}

	@Override
	void setWallpaper(int position) {
		setWallpaper(R.array.Gallery19231_photo_files, "Gallery19231/gallery_251265_268340_19231/", position);
	}
}
