/*
 * Tracks a two-finger pinch from MotionEvents and gives the listener the current and reference
 * pointer distances. onTouchEvent copies the first multi-pointer event into prevEvent, and
 * updateFromEvent then derives both spans, a focus point, the time gap and the pressures from
 * prevEvent and the new event. If the listener returns true, the new event becomes the reference,
 * so getScaleFactor measures from the last accepted event. Lifting any pointer, or a cancel, calls
 * reset, which recycles both event copies and clears the flags.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class PinchGestureDetector {
    Context context;
    PinchListener listener;
    float edgeSlop;
    float minSpan;
    float maxSpan;
    boolean handled;
    boolean inProgress;
    MotionEvent prevEvent;
    private MotionEvent lastEvent;
    private float span;
    private float prevSpan;
    private float spanDeltaX;
    private float spanDeltaY;
    private float spanVectorX;
    private float spanVectorY;
    float focusX;
    float focusY;
    float spanSlop;
    long timeDelta;
    float currPressure;
    float prevPressure;

    public PinchGestureDetector(Context context_, PinchListener listener_) {
        context = context_;
        listener = listener_;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    /**
     * Two pointers down measure the pinch against the event kept in prevEvent; the listener's
     * answer says whether that event moves on. Lifting a pointer ends the pinch.
     */
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            reset();
        } else if (event.getPointerCount() > 1) {
            if (prevEvent == null) {
                // The event is copied with obtain because the caller's event may be reused after
                // dispatch; the copy is released in reset or when it is replaced.
                prevEvent = MotionEvent.obtain(event);
            }
            updateFromEvent(event);
            handled = listener.onScale(this);
            // When the listener declines, prevEvent stays, so the next scale factor is still
            // measured against the older span and keeps growing or shrinking from it.
            if (handled) {
                prevEvent.recycle();
                prevEvent = MotionEvent.obtain(event);
            }
            inProgress = true;
        }
        // Returns true for every event, whether or not it was part of a pinch.
        return true;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * For example, a previous pointer distance of 100 and a current one of 150 give 1.5.
     */
    public float getScaleFactor() {
        return getSpan() / getPrevSpan();
    }

    /**
     * The second pointer's screen position. The event needs at least two pointers because index 1
     * is read.
     */
    static float getEventX(MotionEvent event) {
        return event.getRawX()-event.getX()+event.getX(1);
    }

    static float getEventY(MotionEvent event) {
        return event.getRawY()-event.getY()+event.getY(1);
    }

    final void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
        handled = false;
        inProgress = false;
    }

    public final float getSpan() {
        // A span of -1 marks it stale after updateFromEvent, so the square root is taken once, on
        // the first read after each event.
        if (span == -1.0F) {
            span = (float)Math.sqrt(spanDeltaX*spanDeltaX+spanDeltaY*spanDeltaY);
        }
        return span;
    }

    public final float getPrevSpan() {
        if (prevSpan == -1.0F) {
            prevSpan = (float)Math.sqrt(spanVectorX*spanVectorX+spanVectorY*spanVectorY);
        }
        return prevSpan;
    }

    /**
     * Must run after prevEvent is set, since it reads pointers 0 and 1 of both events. A span is
     * the distance between those two pointers: pointers at (0,0) and (30,40) give 50.
     */
    final void updateFromEvent(MotionEvent event) {
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        lastEvent = MotionEvent.obtain(event);
        span = -1.0F;
        prevSpan = -1.0F;
        spanSlop = -1.0F;

        float x1 = prevEvent.getX(0);
        float y1 = prevEvent.getY(0);
        float x2 = prevEvent.getX(1);
        float y2 = prevEvent.getY(1);
        float x3 = event.getX(0);
        float y3 = event.getY(0);
        float x4 = event.getX(1);
        float y4 = event.getY(1);
        float deltaX = x4-x3;
        float deltaY = y4-y3;
        spanVectorX = x2-x1;
        spanVectorY = y2-y1;
        spanDeltaX = deltaX;
        spanDeltaY = deltaY;
        // The focus is the midpoint between the two current pointers.
        focusX = x3+deltaX*0.5F;
        focusY = y3+deltaY*0.5F;
        timeDelta = event.getEventTime()-prevEvent.getEventTime();
        currPressure = event.getPressure(0)+event.getPressure(1);
        prevPressure = prevEvent.getPressure(0)+prevEvent.getPressure(1);
    }
}
