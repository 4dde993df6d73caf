/*
 * Unit-tests PhotoPagerImageView's zoom arithmetic on a 400 x 200 bitmap shown in a 200 x 200
 * view: fitting, zooming about a point, clamped panning, the double-tap zoom steps and pinch
 * scaling. Each expected rectangle comes from mapping the bitmap's bounds through the view's image
 * matrix, so it gives exactly where the photo lands in view coordinates. The pinch helper builds
 * multi-pointer events on the looper clock, and GalleryTest uses it as well.
 */
package com.mivorio.dev268340.app251265;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageZoomTest {

	/** A 400 x 200 photo in a 200 x 200 view: fitted at half size, centred, maxZoom 8. */
	static PhotoPagerImageView photo() {
		PhotoPagerImageView view = new PhotoPagerImageView(RuntimeEnvironment.getApplication(), null);
		view.setImageBitmapReset(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
		// The bitmap is held back until the view has a size. getDrawable is null until layout sets
		// 200 x 200 and the main looper has run.
		assertNull("waits for its size", view.getDrawable());
		view.layout(0, 0, 200, 200);
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	static RectF shown(PhotoPagerImageView view) {
		RectF rect = new RectF(0, 0, 400, 200);
		view.getImageMatrix().mapRect(rect);
		return rect;
	}

	/** An event at the looper clock's time. */
	static MotionEvent pinch(int action, float... xs) {
		// Pointer ids follow argument order, and every pointer sits at y 100, so a two-finger span
		// depends only on the x values. Down time and event time both come from the looper clock,
		// which keeps one gesture's events ordered as tests advance time.
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 100;
			coords[i].pressure = 1;
		}
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void fitsThenZoomsAndPansWithinEdges() {
		PhotoPagerImageView view = photo();
		// The fitted scale is 200 / 400 = 0.5, giving a 200 x 100 image centred vertically from y
		// 50 to 150.
		assertEquals(new RectF(0, 50, 200, 150), shown(view));
		assertEquals(8f, view.getMaxZoom(), 0.001f);

		// zoomTo(2) about (0, 0) doubles the fitted size to 400 x 200. That fills the view's
		// height, so the image is pinned to the top with no gap.
		view.zoomTo(2f, 0, 0);
		assertEquals(2f, view.getScale(), 0.001f);
		assertEquals("taller than the view: no gap at the top", new RectF(0, 0, 400, 200), shown(view));
		// A 500-pixel scroll to the left is clamped so that the right edge of the 400-wide image
		// stops at x 200, leaving its left edge at -200.
		view.scrollBy(-500f, 0f);
		assertEquals("stops at the right edge", new RectF(-200, 0, 200, 200), shown(view));
		assertEquals(new RectF(), view.getCenter());

		// The step goes 1 to 2, then 2 to 3, and at the maximum passed as the second argument it
		// goes back to 1. Repeating the first call shows the result depends only on its inputs.
		assertEquals(2f, view.computeDoubleTapScale(1f, 3f), 0.001f);
		assertEquals(3f, view.computeDoubleTapScale(2f, 3f), 0.001f);
		assertEquals("back to fit after the top", 1f, view.computeDoubleTapScale(3f, 3f), 0.001f);
		assertEquals(2f, view.computeDoubleTapScale(1f, 3f), 0.001f);
	}

	@Test
	public void pinchScalesAboutItsFocusWithinLimitsAndSettlesAtFit() {
		PhotoPagerImageView view = photo();
		// Fingers at 50 and 150 spreading to 50 and 250 double the span from 100 to 200. The scale
		// therefore doubles about the focus x 150, so the 400-wide image runs from -150 to 250.
		view.onTouchEvent(pinch(MotionEvent.ACTION_DOWN, 50));
		view.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 150));
		view.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 50, 250));
		assertTrue(view.scaleDetector.isInProgress());
		assertEquals(2f, view.getScale(), 0.001f);
		assertEquals("about the focus x 150", new RectF(-150, 0, 250, 200), shown(view));

		// A span of 5000 would ask for about fifty times the fit but is capped at 8; a span of 1
		// is held at 0.9.
		view.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 50, 5050));
		assertEquals("capped at maxZoom", 8f, view.getScale(), 0.001f);
		view.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 50, 51));
		assertEquals("floored at 0.9", 0.9f, view.getScale(), 0.001f);

		// Once both fingers lift below the fitted scale and the main looper idles, the scale is
		// back at exactly 1.
		view.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 51));
		assertFalse(view.scaleDetector.isInProgress());
		view.onTouchEvent(pinch(MotionEvent.ACTION_UP, 50));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("back to fit on release", 1f, view.getScale(), 0.001f);
	}
}
