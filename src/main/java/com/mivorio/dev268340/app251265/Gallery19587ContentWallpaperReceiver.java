/*
 * When a broadcast arrives while the content screen has a wallpaper change pending, shows a long
 * success toast and tells the screen through onWallpaperSet.
 */
package com.mivorio.dev268340.app251265;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receiver for wallpaper intent calls.
 */
final class Gallery19587ContentWallpaperReceiver extends BroadcastReceiver {

    /**
     * Read on every broadcast for its wallpaperPending flag.
     */
    final Gallery19587_Content content;

    private Gallery19587ContentWallpaperReceiver(Gallery19587_Content content) {
        this.content = content;
    }

    /**
     * The byte parameter is ignored; it only makes the private constructor reachable within the
     * package.
     */
    Gallery19587ContentWallpaperReceiver(Gallery19587_Content content, byte unused) {
        this(content);
    }

    /**
     * The intent is not read, so any broadcast routed here counts.
     */
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // only show a message to the user if the wallpaper is being set
        if(content.wallpaperPending)
        {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            // Runs only while wallpaperPending is set, so broadcasts at other times show no toast.
            content.onWallpaperSet();
        }
    }
}
