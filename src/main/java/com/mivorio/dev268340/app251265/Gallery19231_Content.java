package com.mivorio.dev268340.app251265;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * The first gallery's photos, one page each, opened at the photo tapped in the grid.
 */
public final class Gallery19231_Content extends ScreenActivity {
	/**
	 * Whether the title-and-caption panel shows; the pages made or turned to next open with it.
	 */
	boolean visible;
	/**
	 * Which of title (1) and caption (2) the panel shows.
	 */
	int displayOptions;
	boolean wallpaperPending = false;
	private final Gallery19231ContentWallpaperReceiver wallpaperReceiver = new Gallery19231ContentWallpaperReceiver(this);
	private PhotoViewPager pager;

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
		String file = getResources().getStringArray(R.array.Gallery19231_photo_files)[pager.getCurrentItem()];
		if (!wallpaperPending) {
			wallpaperPending = true;
			registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		}
		try {
			InputStream in = getAssets().open("Gallery19231/gallery_251265_268340_19231/" + file);
			try {
				WallpaperManager.getInstance(this).setStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			onWallpaperSet();
		}
		return true;
	}

	/**
	 * The wallpaper change came: stop waiting for it.
	 */
	void onWallpaperSet() {
		wallpaperPending = false;
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	protected void onDestroy() {
		if (wallpaperPending) {
			onWallpaperSet();
		}
		super.onDestroy();
	}
}
