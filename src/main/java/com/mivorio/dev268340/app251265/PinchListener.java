package com.mivorio.dev268340.app251265;

/**
 * Callback for pinch steps; returning true makes the current event the detector's new reference.
 */
public interface PinchListener {
    public boolean onScale(PinchGestureDetector event);
}
