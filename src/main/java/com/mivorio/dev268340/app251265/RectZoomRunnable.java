/*
 * Defers a display call: when run, it passes the RotatedBitmap's bitmap and rotation to the view's
 * displayBitmap, with the animate flag given at creation.
 */
package com.mivorio.dev268340.app251265;

/**
 * Runnable that applies a rotated bitmap to the view.
 */
final class RectZoomRunnable implements Runnable {

    final ImageViewTouchBase base;
    final RotatedBitmap state;
    final boolean animate;

    RectZoomRunnable(ImageViewTouchBase base, RotatedBitmap bmp, boolean animate) {
        this.base = base;
        this.state = bmp;
        this.animate = animate;
    }

                    @Override
                    public final void run() {
                        base.displayBitmap(state.bitmap, state.getRotation(), animate);
                    }
}
