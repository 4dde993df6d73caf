/*
 * Holds the page image given by setImageActive. While that image is zoomed past its fitted scale,
 * the pager intercepts no touches, so drags reach the image.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Pages through photos; while the current page's photo is zoomed in, drags pan the photo
 * instead of turning the page.
 */
public class PhotoViewPager extends ViewPager {
    private ImageView activeImage;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageActive(ImageView image, boolean active) {
        if (active) {
            activeImage = image;
        } else if (activeImage == image) {
            activeImage = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Any other ImageView, or none, keeps normal paging.
        if (activeImage instanceof ImageViewTouchBase && ((ImageViewTouchBase) activeImage).getScale() > 1f) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
