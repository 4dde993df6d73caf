/*
 * Sets up the layout with its pager and keeps visible, the panel state that the pages read and
 * write, across recreation through the saved bundle. The set_wallpaper item passes the current
 * page index to the subclass's setWallpaper(int), and other items go to the superclass.
 */
package com.mivorio.dev268340.app251265;

import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * What the photo viewers share: the pager of photos, the title panel's state across pages and
 * recreation, and the menu that sets the photo shown as wallpaper.
 */
public abstract class PhotoViewerScreen extends GalleryScreen {
	/**
	 * Whether the title-and-caption panel shows; the pages made or turned to next open with it.
	 */
	boolean visible;
	PhotoViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh start opens with the panel shown; a recreated screen restores the saved state.
		visible = savedInstanceState == null || savedInstanceState.getBoolean("visible");
		setContentView(R.layout.photo_viewer);
		pager = (PhotoViewPager) findViewById(R.id.photo_pager);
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
		setWallpaper(pager.getCurrentItem());
		return true;
	}
}
