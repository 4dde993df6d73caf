/*
 * Applies pinch steps to an ImageViewTouch. Each step multiplies the stored currentScale, clamps
 * it, zooms about the focus point and sets the scaling flag, which blocks long presses.
 */
package com.mivorio.dev268340.app251265;

/**
 * Implementation of the {@link com.mivorio.dev268340.app251265.ScaleListener}.
 * Used for scaling events for the content image.
 */
final class ImageScaleListener implements ScaleListener {

    final ImageViewTouch touch;

    private ImageScaleListener(ImageViewTouch touch) {
        this.touch = touch;
    }

    ImageScaleListener(ImageViewTouch touch, byte unused) {
        this(touch);
    }

    @Override
    public final boolean onScale(float scaleFactor, float focusX, float focusY) {
        touch.scaling = true;

        // For example, a currentScale of 2 and a factor of 1.1 give 2.2, cut down to the max zoom
        // if above it.
        float targetScale = touch.currentScale * scaleFactor;
        targetScale = Math.min(touch.getMaxZoom(), Math.max(targetScale, 0.9f));
        touch.zoomTo(targetScale, focusX, focusY);
        touch.currentScale = Math.min(touch.getMaxZoom(), Math.max(targetScale, 0.9f));

        touch.scaleDirection = 1;
        touch.invalidate();
        return true;
    }
}
