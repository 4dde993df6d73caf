/*
 * Gives the grid galleries their layout, cell size and long-press menu. A subclass calls
 * super.onCreate first, then sets grid's adapter and click listener, and implements
 * setWallpaper(int) with its own files.
 */
package com.mivorio.dev268340.app251265;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * What the thumbnail grids share: square cells across the screen's width, and a long press that
 * offers the photo as wallpaper.
 */
public abstract class GalleryGridScreen extends GalleryScreen {
	/**
	 * A cell's side in pixels: the grid spans the screen's width.
	 */
	int thumbnailSize;
	GridView grid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_grid);
		// For example, a 1080-pixel width and 3 columns gives 360-pixel cells; integer division
		// drops any remainder.
		thumbnailSize = getResources().getDisplayMetrics().widthPixels / getResources().getInteger(R.integer.gallery_columns);
		grid = (GridView) findViewById(R.id.gallery_grid);
		// Registering the grid makes a long press on a cell open the menu built below.
		registerForContextMenu(grid);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(R.string.set_as_wallpaper);
	}

	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		// The menu's only item is set-as-wallpaper, so any selection means it; the menu info gives
		// the pressed cell's position.
		setWallpaper(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		return true;
	}
}
