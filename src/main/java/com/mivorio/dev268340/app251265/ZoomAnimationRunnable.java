/*
 * Animates the view's zoom from startScale about a fixed center. It calls zoomTo each frame and
 * reposts itself on the view's handler until duration ms have passed.
 */
package com.mivorio.dev268340.app251265;

/**
 * Runnable for zoom animation.
 */
final class ZoomAnimationRunnable implements Runnable
{
    final ImageViewTouchBase base;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleDelta;
    final float centerX;
    final float centerY;

    ZoomAnimationRunnable(ImageViewTouchBase base, float duration, long startTime, float startScale, float scaleDelta, float centerX, float centerY)
    {
        this.base = base;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void run()
    {
        long now = System.currentTimeMillis();
        float currentMs = Math.min(duration, now - startTime);
        // scaleDelta is a change per millisecond: a start of 1, a delta of 0.005 and 200 ms end at
        // a scale of 2.
        float target = startScale + (scaleDelta * currentMs);
        base.zoomTo(target, centerX, centerY);

        // Because currentMs is clamped, the last frame lands on startScale + scaleDelta *
        // duration.
        if (currentMs < duration)
        {
            base.handler.post(this);
        }
    }
}
