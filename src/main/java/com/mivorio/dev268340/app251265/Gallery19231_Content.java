package com.mivorio.dev268340.app251265;

import android.content.BroadcastReceiver;
import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The first gallery's photos, one page each, opened at the photo tapped in the grid.
 */
public final class Gallery19231_Content extends GalleryScreen {
	/**
	 * Whether the title-and-caption panel shows; the pages made or turned to next open with it.
	 */
	boolean visible;
	/**
	 * Which of title (1) and caption (2) the panel shows.
	 */
	int displayOptions;
	private final Gallery19231ContentWallpaperReceiver wallpaperReceiver = new Gallery19231ContentWallpaperReceiver(this);
	private PhotoViewPager pager;

	@Override
	BroadcastReceiver wallpaperReceiver() {
		return wallpaperReceiver;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		visible = savedInstanceState == null || savedInstanceState.getBoolean("visible");
		displayOptions = getResources().getInteger(R.integer.Gallery19231_display_options);
		setContentView(R.layout.photo_viewer);
		pager = (PhotoViewPager) findViewById(R.id.photo_pager);
		pager.setAdapter(new PhotoPagerAdapter(this, getSupportFragmentManager()));
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("visible", visible);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.photo_viewer, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.set_wallpaper) {
			return super.onOptionsItemSelected(item);
		}
		setWallpaper(R.array.Gallery19231_photo_files, "Gallery19231/gallery_251265_268340_19231/", pager.getCurrentItem());
		return true;
	}
}
