/*
 * Pans the view by (startX, startY) over 500 ms, reposting itself on the view's handler for each
 * frame, then scrolls by whatever offset getCenter still reports once the time is up.
 */
package com.mivorio.dev268340.app251265;

import android.graphics.RectF;

/**
 * Runnable for centering animation.
 */
final class CenterAnimationRunnable implements Runnable {

    final ImageViewTouchBase base;
    final float duration;
    final long startTime;
    final float startX;
    final float startY;
    float lastX;
    float lastY;

    CenterAnimationRunnable(ImageViewTouchBase base, long startTime, float cx, float cy) {
        this.base = base;
        this.duration = 500.0f;
        this.startTime = startTime;
        this.startX = cx;
        this.startY = cy;
        // These start at 0, so each frame pans only by the change since the last eased value, and
        // the pans add up to the final eased value.
        this.lastX = 0;
        this.lastY = 0;
    }

    @Override
    public final void run() {

        long now = System.currentTimeMillis();

        // Clamping means a late frame still ends on the last value: 620 ms elapsed gives 500.
        float currentMs = Math.min(duration, now - startTime);
        float newX = Interpolation.easeOut(currentMs, startX, duration);
        float newY = Interpolation.easeOut(currentMs, startY, duration);

        base.panBy(newX - lastX, newY - lastY);
        lastX = newX;
        lastY = newY;

        if (currentMs < duration) {
            base.handler.post(this);
        } else {
            RectF centerRect = base.getCenter();
            // The scroll is skipped when no offset remains.
            if (centerRect.left != 0 || centerRect.top != 0)
                base.scrollBy(centerRect.left, centerRect.top);
        }
    }
}
