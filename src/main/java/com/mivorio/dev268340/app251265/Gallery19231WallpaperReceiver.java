/*
 * Broadcast receiver bound to one Gallery19231 screen. When that screen has a wallpaper change
 * pending, it shows a success toast and calls onWallpaperSet; broadcasts that arrive with nothing
 * pending are ignored.
 */
package com.mivorio.dev268340.app251265;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery19231WallpaperReceiver extends BroadcastReceiver {

    final Gallery19231 gallery;

    Gallery19231WallpaperReceiver(Gallery19231 gallery_) {
        gallery = gallery_;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(gallery.wallpaperPending == true) {
            Toast toast = Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG);
            toast.show();
            gallery.onWallpaperSet();
        }
    }
}
