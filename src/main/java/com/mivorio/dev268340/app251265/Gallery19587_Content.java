/*
 * Sets up the shared pager with this gallery's adapter, after loading the view option that every
 * page receives, and opens at the position the grid sent.
 */
package com.mivorio.dev268340.app251265;

import android.content.BroadcastReceiver;
import android.os.Bundle;

/**
 * The second gallery's photos, one page each, opened at the photo tapped in the grid.
 */
public final class Gallery19587_Content extends PhotoViewerScreen {
	/**
	 * Which of title (1) and caption (2) the panel shows.
	 */
	int viewerOption;
	/**
	 * Made with the screen, so the receiver can check this screen's pending wallpaper flag.
	 */
	private final Gallery19587ContentWallpaperReceiver wallpaperReceiver = new Gallery19587ContentWallpaperReceiver(this, (byte) 0);

	@Override
	BroadcastReceiver wallpaperReceiver() {
		return wallpaperReceiver;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the adapter exists, because the adapter reads viewerOption as it builds each
		// page.
		viewerOption = getResources().getInteger(R.integer.Gallery19587_display_options);
		pager.setAdapter(new Gallery19587PhotoPagerAdapter(this, getSupportFragmentManager()));
		// Without "index_position", the pager starts at photo 0.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
	}

	@Override
	void setWallpaper(int position) {
		setWallpaper(R.array.Gallery19587_photo_files, "Gallery19587/gallery_251265_268340_19587/", position);
	}
}
