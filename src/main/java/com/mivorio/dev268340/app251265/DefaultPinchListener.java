/*
 * Pinch listener that accepts each scale step, so the detector advances its reference event.
 */
package com.mivorio.dev268340.app251265;

public class DefaultPinchListener implements PinchListener {
    @Override
    public boolean onScale(PinchGestureDetector event) {
        return true;
    }
}
