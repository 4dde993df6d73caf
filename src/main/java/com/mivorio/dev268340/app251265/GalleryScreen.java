/*
 * Sets a photo from the app's assets as the system wallpaper and waits for the
 * ACTION_WALLPAPER_CHANGED broadcast. A subclass supplies the receiver and maps a position to a
 * photo. The shared setWallpaper registers that receiver only while no wait is open, then streams
 * the asset to WallpaperManager. onWallpaperSet ends the wait by clearing the flag and
 * unregistering, and onDestroy calls it for a wait still open.
 */
package com.mivorio.dev268340.app251265;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.io.InputStream;

/**
 * What the gallery screens share: one of their photos set as wallpaper, and the wait for the
 * system to say that the wallpaper changed.
 */
public abstract class GalleryScreen extends ScreenActivity {
	/**
	 * True from the receiver's registration until onWallpaperSet, so a second request does not
	 * register the same receiver again.
	 */
	boolean wallpaperPending = false;

	/**
	 * The screen's receiver of ACTION_WALLPAPER_CHANGED.
	 */
	abstract BroadcastReceiver wallpaperReceiver();

	/**
	 * Sets the gallery's photo at that position as wallpaper.
	 */
	abstract void setWallpaper(int position);

	/**
	 * Hands the photo at that position of the files array, from the gallery's asset folder, to the
	 * WallpaperManager.
	 */
	final void setWallpaper(int photoFilesId, String folder, int position) {
		String file = getResources().getStringArray(photoFilesId)[position];
		if (!wallpaperPending) {
			wallpaperPending = true;
			registerReceiver(wallpaperReceiver(), new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		}
		try {
			InputStream in = getAssets().open(folder + file);
			try {
				WallpaperManager.getInstance(this).setStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Opening or setting the stream failed, so the wait ends here and the receiver is
			// unregistered.
			onWallpaperSet();
		}
	}

	/**
	 * The wallpaper change came: stop waiting for it.
	 */
	void onWallpaperSet() {
		wallpaperPending = false;
		unregisterReceiver(wallpaperReceiver());
	}

	@Override
	protected void onDestroy() {
		if (wallpaperPending) {
			onWallpaperSet();
		}
		super.onDestroy();
	}
}
