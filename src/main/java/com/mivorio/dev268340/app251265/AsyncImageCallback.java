package com.mivorio.dev268340.app251265;

import android.graphics.drawable.Drawable;

/**
 * Callback interface for drawable loading tasks.
 */
public interface AsyncImageCallback {

    /**
     * Callback method.
     *
     * @param drawable Loaded drawable.
     */
    void onDrawableLoaded(Drawable drawable);
}
