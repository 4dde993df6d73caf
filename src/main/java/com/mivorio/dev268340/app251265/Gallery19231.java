package com.mivorio.dev268340.app251265;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Thumbnail grid of the first photo gallery; a tap opens the photo, a long press offers it as
 * wallpaper.
 */
public final class Gallery19231 extends ScreenActivity {
	/**
	 * A cell's side in pixels: the grid spans the screen's width.
	 */
	int thumbnailSize;
	boolean wallpaperPending = false;
	private final Gallery19231WallpaperReceiver wallpaperReceiver = new Gallery19231WallpaperReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_grid);
		thumbnailSize = getResources().getDisplayMetrics().widthPixels / getResources().getInteger(R.integer.gallery_columns);
		GridView grid = (GridView) findViewById(R.id.gallery_grid);
		grid.setAdapter(new Gallery19231GridAdapter(this, this));
		grid.setOnItemClickListener(new Gallery19231ItemClickListener(this));
		registerForContextMenu(grid);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(R.string.set_as_wallpaper);
	}

	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
		String file = getResources().getStringArray(R.array.Gallery19231_photo_files)[position];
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
