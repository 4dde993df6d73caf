/*
 * Routes touches to a pinch detector and a GestureDetector, which zoom and pan the matrix kept by
 * ImageViewTouchBase. Pinches pass their scale factor and focus to an ImageScaleListener, and
 * taps, drags and flings go through an ImageGestureListener. Both listeners get this view and
 * share the fields currentScale, scaling and scaleDirection. Zooms and flings are posted on the
 * base's handler as runnables that carry their start time.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The image that zooms on double taps and pinches, and pans on drags and flings.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    final PinchGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The zoom that pinches continue from.
     */
    float currentScale = 1f;
    /**
     * Set by a pinch until the last finger lifts.
     */
    boolean scaling;
    /**
     * 1 while double taps zoom further in, -1 when the next one returns to the fitted image.
     */
    int scaleDirection = 1;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
        final ScaleListener scaleListener = new ImageScaleListener(this, (byte) 0);
        scaleDetector = new PinchGestureDetector(context, new DefaultPinchListener() {
            @Override
            public boolean onScale(PinchGestureDetector detector) {
                return scaleListener.onScale(detector.getScaleFactor(), detector.focusX, detector.focusY);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the event that starts a pinch still reaches the gesture detector, which then drops its tap
        final boolean pinching = scaleDetector.isInProgress();
        // The pinch detector sees every event so it can start and end its pinch; the gesture
        // detector is left out only when a pinch was already under way before this event.
        scaleDetector.onTouchEvent(event);
        if (!pinching) {
            gestureDetector.onTouchEvent(event);
        }
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            scaling = false;
            // a pinch may leave the image below its fitted size
            if (getScale() < 1f) {
                currentScale = 1f;
                // Eases back to the fitted size about the view's centre over 50 ms.
                animateZoomTo(1f, getWidth() / 2f, getHeight() / 2f, 50f);
            }
        }
        return true;
    }

    /**
     * Each double tap zooms in by a third of maxZoom, the last step to maxZoom itself; the one after
     * returns to the fitted image.
     */
    float computeDoubleTapScale(float scale, float maxZoom) {
        // With maxZoom 6 from scale 1, taps give 3, then 5; next 7 is not below 6, so the tap
        // returns 6 and flips the direction, and the tap after that returns 1.
        if (scaleDirection == 1) {
            float next = scale + maxZoom / 3f;
            if (next < maxZoom) {
                return next;
            }
            scaleDirection = -1;
            return maxZoom;
        }
        scaleDirection = 1;
        return 1f;
    }

    void animateZoomTo(float scale, float cx, float cy, float durationMs) {
        float oldScale = getScale();
        // The last argument is the scale change per millisecond: from 2 back to 1 over 50 ms it is
        // -0.02.
        handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), oldScale,
                (scale - oldScale) / durationMs, cx, cy));
    }

    /**
     * Glides the image by (dx, dy), then brings it back within its edges.
     */
    void flingBy(float dx, float dy) {
        // The runnable gets the start time with the full distance.
        handler.post(new CenterAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
    }

    /**
     * Called after a long press has been handed to the view's long click; nothing more here.
     */
    void handleLongPress() {
    }
}
