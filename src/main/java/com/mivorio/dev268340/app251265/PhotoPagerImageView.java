/*
 * Holds back the first display of a photo until the view has a width, since fitting the bitmap
 * divides by the view's size. setImageBitmapReset either runs a RectZoomRunnable at once or parks
 * it, and onLayout posts the parked one on the handler and clears it.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The zoomable photo of a viewer page.
 */
public class PhotoPagerImageView extends ImageViewTouch {
    private Runnable onLayoutRunnable;

    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bitmap fitted with the zoom reset; before the view has a size, once it is laid out.
     */
    public void setImageBitmapReset(Bitmap bitmap) {
        currentScale = 1f;
        RectZoomRunnable show = new RectZoomRunnable(this, new RotatedBitmap(bitmap, 0), true);
        if (getWidth() <= 0) {
            // A later call replaces a runnable still waiting, so only the newest bitmap shows.
            onLayoutRunnable = show;
        } else {
            show.run();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (onLayoutRunnable != null) {
            handler.post(onLayoutRunnable);
            onLayoutRunnable = null;
        }
    }
}
