/*
 * Declares the single callback that reports each step of a pinch-scale gesture.
 */
package com.mivorio.dev268340.app251265;

/**
 * Receives a pinch's scale factor since the last handled event and its focus point.
 */
public interface ScaleListener {
    boolean onScale(float scaleFactor, float focusX, float focusY);
}
