/*
 * Turns gestures on an ImageViewTouch into actions on it. A double tap animates to a computed
 * scale, a fling or a scroll moves the image, a single tap clicks the view, and a long press
 * clicks it only while its scaling flag is unset. Flings and scrolls are ignored while a pinch
 * runs or more than one pointer is down.
 */
package com.mivorio.dev268340.app251265;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Implementation of the {@link android.view.GestureDetector.OnGestureListener}.
 * Used on touch and gesture events for the content image.
 */
final class ImageGestureListener
        extends GestureDetector.SimpleOnGestureListener {

    final ImageViewTouch touch;

    ImageGestureListener(ImageViewTouch touch) {
        this.touch = touch;
    }

    @Override
    public final boolean onDoubleTap(final android.view.MotionEvent e) {

        float targetScale = touch.computeDoubleTapScale(touch.getScale(), touch.getMaxZoom());
        // The target is clamped to between 0.9 and the max zoom. It is stored in currentScale
        // before the animation starts, so the next pinch multiplies from this target.
        targetScale = Math.min(touch.getMaxZoom(), Math.max(targetScale, 0.9f));

        touch.currentScale = targetScale;
        touch.animateZoomTo(touch.currentScale, e.getX(), e.getY(), 200f);
        touch.invalidate();

        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // ignore multi-pointer events
        if (e1 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1
                || touch.scaleDetector.isInProgress())
            return false;

        // fling images with a third of the speed from the original event
        touch.flingBy(velocityX / 3, velocityY / 3);
        touch.invalidate();

        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        if (!touch.scaling) {
            touch.performLongClick();
            touch.handleLongPress();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
                                  float distanceX, float distanceY) {
        // ignore multi pointer events
        if (e1 == null || e2 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1
                || touch.scaleDetector.isInProgress())
            return false;

        // don't scroll image if it should fit the screen
        if (touch.getScale() == 1f)
            return false;

        // The detector reports the previous position minus the current one, so negating it moves
        // the image with the finger.
        touch.scrollBy(-distanceX, -distanceY);
        touch.invalidate();

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // When performClick reports that the click was handled, the event is consumed here.
        return touch.performClick() ? true : super.onSingleTapConfirmed(e);
    }
}
