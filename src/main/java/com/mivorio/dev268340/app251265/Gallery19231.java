package com.mivorio.dev268340.app251265;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Thumbnail grid of the first photo gallery; a tap opens the photo, a long press offers it as
 * wallpaper.
 */
public final class Gallery19231 extends GalleryScreen {
	/**
	 * A cell's side in pixels: the grid spans the screen's width.
	 */
	int thumbnailSize;
	private final Gallery19231WallpaperReceiver wallpaperReceiver = new Gallery19231WallpaperReceiver(this);

	@Override
	BroadcastReceiver wallpaperReceiver() {
		return wallpaperReceiver;
	}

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
		setWallpaper(R.array.Gallery19231_photo_files, "Gallery19231/gallery_251265_268340_19231/", position);
		return true;
	}
}
