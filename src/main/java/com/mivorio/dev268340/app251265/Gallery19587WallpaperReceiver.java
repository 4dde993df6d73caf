/*
 * While the grid screen has a wallpaper change pending, answers any broadcast with a long success
 * toast and a call to the screen's onWallpaperSet.
 */
package com.mivorio.dev268340.app251265;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receiver for wallpaper intent calls.
 */
final class Gallery19587WallpaperReceiver extends BroadcastReceiver {

    /**
     * The grid whose wallpaperPending flag decides whether the toast shows.
     */
    final Gallery19587 gallery;

    private Gallery19587WallpaperReceiver(Gallery19587 gallery) {
        this.gallery = gallery;
    }

    /**
     * The byte parameter is ignored; it only makes the private constructor reachable within the
     * package.
     */
    Gallery19587WallpaperReceiver(Gallery19587 gallery, byte unused) {
        this(gallery);
    }

    /**
     * The intent's action and extras are not read.
     */
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // only show a message to the user if the wallpaper is being set
        if(gallery.wallpaperPending)
        {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            // Runs only while wallpaperPending is set; broadcasts arriving at any other time are
            // ignored.
            gallery.onWallpaperSet();
        }
    }
}
