/*
 * Keeps three matrices: baseMatrix fits the rotated bitmap into the view, suppMatrix holds only
 * the user's zoom and pan, and displayMatrix is the two combined and is handed to setImageMatrix.
 * Every change to suppMatrix is followed by setImageMatrix. zoomTo and scrollBy then call center,
 * which asks getCenter for the shift that keeps the image within the view.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * An ImageView drawn through a matrix: the base matrix fits the bitmap into the view, centred,
 * and the zoom and pan of the user are kept on top of it. A scale of 1 is the fitted image.
 */
public class ImageViewTouchBase extends ImageView {
    /**
     * Created on the thread that builds the view, so the runnables posted on it run on that
     * thread.
     */
    final Handler handler = new Handler();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array reused by getScale on every call.
     */
    private final float[] values = new float[9];
    /**
     * Starts with no bitmap, so onLayout, getMaxZoom and getCenter skip their work until
     * displayBitmap runs.
     */
    private RotatedBitmap bitmapDisplayed = new RotatedBitmap(null, 0);

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmapDisplayed.bitmap != null) {
            // A new view size changes the fit; the user's zoom and pan in suppMatrix are kept.
            fitBaseMatrix();
            setImageMatrix(getDisplayMatrix());
        }
    }

    /**
     * Shows the bitmap fitted to the view with the zoom and pan reset; animate fades it in.
     */
    public void displayBitmap(Bitmap bitmap, int rotation, boolean animate) {
        setImageBitmap(bitmap);
        bitmapDisplayed = new RotatedBitmap(bitmap, rotation);
        suppMatrix.reset();
        fitBaseMatrix();
        setImageMatrix(getDisplayMatrix());
        if (animate) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        }
    }

    private void fitBaseMatrix() {
        RotatedBitmap b = bitmapDisplayed;
        // The smaller ratio makes the whole rotated bitmap fit: a 2000x1000 bitmap in a 1000x1000
        // view gives min(0.5, 1.0) = 0.5.
        float scale = Math.min((float) getWidth() / b.rotatedWidth, (float) getHeight() / b.rotatedHeight);
        baseMatrix.reset();
        // Moves the bitmap's centre to the origin so that rotation and scale happen about it; the
        // last step places it at the view's centre.
        baseMatrix.postTranslate(-b.width / 2f, -b.height / 2f);
        baseMatrix.postRotate(b.getRotation());
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
    }

    private Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // Reading only the x scale is enough because suppMatrix only ever gets uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Four times the zoom at which the bitmap shows pixel for pixel, and never less than twice the
     * fitted size.
     */
    public float getMaxZoom() {
        if (bitmapDisplayed.bitmap == null) {
            return 1f;
        }
        // A 4000x3000 bitmap in a 1000x1000 view gives max(4, 3) * 4 = 16; a 500x500 one gives 0.5
        // * 4 = 2, the floor.
        float fw = (float) bitmapDisplayed.rotatedWidth / getWidth();
        float fh = (float) bitmapDisplayed.rotatedHeight / getHeight();
        return Math.max(2f, Math.max(fw, fh) * 4f);
    }

    public void zoomTo(float scale, float cx, float cy) {
        // Scales by the ratio so that the new scale equals the one asked for: at 2, zoomTo(3)
        // scales by 1.5 about (cx, cy).
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, cx, cy);
        setImageMatrix(getDisplayMatrix());
        center();
    }

    public void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * Pans, but no further than the image's edges.
     */
    public void scrollBy(float dx, float dy) {
        panBy(dx, dy);
        center();
    }

    private void center() {
        RectF shift = getCenter();
        if (shift.left != 0 || shift.top != 0) {
            panBy(shift.left, shift.top);
        }
    }

    /**
     * The shift (left, top) that centres the image on an axis where it is smaller than the view,
     * and otherwise brings a gap at an edge back to that edge.
     */
    public RectF getCenter() {
        if (bitmapDisplayed.bitmap == null) {
            return new RectF();
        }
        // Maps the unrotated bitmap bounds through the full display matrix, giving the image's
        // rectangle on screen.
        RectF rect = new RectF(0, 0, bitmapDisplayed.width, bitmapDisplayed.height);
        getDisplayMatrix().mapRect(rect);
        // Only left and top carry the shift; right and bottom stay 0.
        return new RectF(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float shift(float start, float end, int size) {
        // An image 600 wide starting at 100 in a 1000 view shifts by 200 - 100 = 100. An image
        // wider than the view with its left edge at 50 shifts by -50, and one with its right edge
        // at 900 shifts by 100.
        if (end - start < size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
