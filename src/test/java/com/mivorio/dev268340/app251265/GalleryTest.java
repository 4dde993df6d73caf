/*
 * Runs the two gallery activities, Gallery19231 and Gallery19587, through the same scenarios: a
 * thumbnail grid, a pager viewer opened from it, zoom and pan in the viewer, and setting a photo
 * as wallpaper. Array resources are looked up by the class's simple name followed by a suffix, so
 * each gallery must ship its own _photo_index_files, _photo_titles and _photo_captions arrays. The
 * viewer class is taken from the intent the grid sends, and it must be the grid's class name plus
 * _Content. Image loads finish off the main thread, so the helpers alternate real sleeps with
 * idling the paused main looper.
 */
package com.mivorio.dev268340.app251265;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	/**
	 * Every multi-class test runs once for each activity in this list, in order.
	 */
	static final java.util.List<Class<? extends Activity>> GRIDS = java.util.Arrays.asList(Gallery19231.class, Gallery19587.class);
	final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Each of the fifty rounds sleeps 10 ms of real time and moves the looper clock 50 ms, so
	 * worker threads get about half a second and delayed posts and animations see 2.5 seconds
	 * pass.
	 */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** The width of the image the view shows, once its load has arrived. */
	static int width(ImageView v) throws InterruptedException {
		// Waits at most 500 rounds of 10 ms for a drawable. The cast below assumes the loader set
		// a BitmapDrawable, and it reads the decoded bitmap's width rather than the view's.
		for (int i = 0; i < 500 && v.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
	}

	int array(String name) {
		// getIdentifier returns 0 when no array has that name, and getStringArray then throws
		// rather than returning an empty array.
		return app.getResources().getIdentifier(name, "array", app.getPackageName());
	}

	static Activity start(Class<? extends Activity> cls, Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		settle();
		return activity;
	}

	GridView grid(Class<? extends Activity> cls) throws Exception {
		// Starts the gallery with an explicit intent and settles before the grid is returned, so
		// thumbnail loads have had time to arrive.
		return (GridView) start(cls, new Intent(app, cls)).findViewById(R.id.gallery_grid);
	}

	void wallpaperChangesTo(int photoWidth) {
		// The wallpaper is compared with the full photo width, which differs from both the
		// thumbnail width and the on-screen width checked elsewhere. No looper idle runs between
		// the caller's action and this check.
		assertEquals(photoWidth, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
		int toasts = ShadowToast.shownToastCount();
		// Two change broadcasts in a row must add exactly one success toast, so the repeat is
		// ignored. The count is taken first so toasts from earlier steps are not counted.
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gridShowsThumbnailsOpensPhotoAndSetsWallpaper() throws Exception {
		for (Class<? extends Activity> cls : GRIDS) {
			GridView grid = grid(cls);
			// getChildCount counts only laid-out children, so every indexed photo must fit on
			// screen at once for the counts to match.
			assertEquals(app.getResources().getStringArray(array(cls.getSimpleName() + "_photo_index_files")).length, grid.getChildCount());
			for (int i = 0; i < grid.getChildCount(); i++) {
				// Thumbnails are decoded 32 pixels wide, not at the photo's full size.
				assertEquals(32, width((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)));
			}

			// Position 1 is opened so the extra can be told apart from its default of 0.
			grid.performItemClick(grid.getChildAt(1), 1, 1);
			Intent open = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
			assertEquals(cls.getName() + "_Content", open.getComponent().getClassName());
			assertEquals(1, open.getIntExtra("index_position", 0));

			// The long click opens a list dialog whose first item sets that cell's photo, index 2,
			// as wallpaper.
			grid.getChildAt(2).performLongClick();
			AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals("Set as wallpaper", menu.getListView().getAdapter().getItem(0).toString());
			shadowOf(menu).clickOnItem(0);
			wallpaperChangesTo(340);
		}
	}

	/**
	 * Every event shares down time 0 and y 300; only x and the event time vary, and the event time
	 * is what fling speed and tap timing are read from.
	 */
	static MotionEvent touch(int action, float x, long time) {
		return MotionEvent.obtain(0, time, action, x, 300, 0);
	}

	/** Drags across the view from x to x + 8 * step over 80 ms. */
	static void drag(View view, float x, float step) {
		// The events are 10 ms apart and the eighth one is the UP, so the pager sees a fling
		// moving step pixels per 10 ms. A negative step moves the finger left, toward the next
		// page.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, 1000));
		for (int i = 1; i <= 8; i++) {
			view.dispatchTouchEvent(touch(i < 8 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x + i * step, 1000 + i * 10));
		}
		for (int i = 0; i < 3; i++) { // the frames that end the page's slide
			// Each round moves looper time one second and then calls computeScroll directly, which
			// otherwise runs only while the view draws, so the scroller reaches its end.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			view.computeScroll();
		}
	}

	/**
	 * The page whose left edge equals the pager's scroll offset is the one on screen. The result
	 * is null if the scroll stopped between pages.
	 */
	static View currentPage(ViewGroup pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void viewerShowsPhotoPagesZoomsAndSetsWallpaper() throws Exception {
		for (Class<? extends Activity> cls : GRIDS) {
			GridView grid = grid(cls);
			grid.performItemClick(grid.getChildAt(1), 1, 1);
			Intent open = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
			// The viewer is built from the exact intent the grid sent, so the index_position extra
			// of 1 reaches it.
			Activity viewer = start((Class<? extends Activity>) Class.forName(open.getComponent().getClassName()), open);
			PhotoViewPager pager = (PhotoViewPager) viewer.findViewById(R.id.photo_pager);
			String[] titles = app.getResources().getStringArray(array(cls.getSimpleName() + "_photo_titles"));
			String[] captions = app.getResources().getStringArray(array(cls.getSimpleName() + "_photo_captions"));
			View page = currentPage(pager);
			assertEquals(titles[1], ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
			assertEquals(captions[1], ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
			// The viewer decodes the photo 330 pixels wide, larger than the thumbnail and narrower
			// than the 340 that the wallpaper check expects.
			assertEquals(330, width((ImageView) page.findViewById(R.id.photo)));

			// A single tap on the photo must close that page's sliding panel.
			page.findViewById(R.id.photo).performClick();
			assertFalse(((SlidingPanel) page.findViewById(R.id.photo_panel)).isOpen());
			drag(pager, 300, -35);
			assertEquals(2, pager.getCurrentItem());
			page = currentPage(pager);
			assertEquals(titles[2], ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
			// After that tap, the page reached by dragging has its panel GONE as well.
			assertEquals(View.GONE, page.findViewById(R.id.photo_panel).getVisibility());

			PhotoPagerImageView photo = (PhotoPagerImageView) page.findViewById(R.id.photo);
			// Timestamps 0, 50, 100 and 150 give DOWN, UP, DOWN, UP, because t % 100 is 0 only at
			// 0 and 100. That is two taps 100 ms apart at x 200, which must leave the photo zoomed
			// above 1 once settled.
			for (long t : new long[] {0, 50, 100, 150}) {
				pager.dispatchTouchEvent(touch(t % 100 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 200, t));
			}
			settle();
			assertTrue(photo.getScale() > 1f);
			float[] before = new float[9], after = new float[9];
			// Index 2 of the matrix values is the x translation. While zoomed, a drag to the right
			// pans the photo, so that value grows, and the pager stays on page 2.
			photo.getImageMatrix().getValues(before);
			drag(pager, 20, 35);
			photo.getImageMatrix().getValues(after);
			assertEquals(2, pager.getCurrentItem());
			assertTrue(after[2] > before[2]);

			// The options menu is filled into a RoboMenu by hand and its item is selected
			// directly, without showing a menu.
			Menu menu = new RoboMenu(viewer);
			viewer.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
			assertEquals("Set as wallpaper", menu.findItem(R.id.set_wallpaper).getTitle());
			viewer.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.set_wallpaper));
			wallpaperChangesTo(340);
		}
	}

	@Test
	public void hiddenPanelStaysHiddenWhenTheViewerIsRecreated() throws Exception {
		// Only the viewer is built here, starting at position 1 without going through the grid.
		Intent open = new Intent(app, Gallery19231_Content.class).putExtra("index_position", 1);
		ActivityController<Gallery19231_Content> viewer = Robolectric.buildActivity(Gallery19231_Content.class, open).setup();
		settle();
		currentPage((ViewGroup) viewer.get().findViewById(R.id.photo_pager)).findViewById(R.id.photo).performClick();
		// recreate tears the activity down and rebuilds it from its saved state, after the tap has
		// hidden the panel on the first page.
		viewer.recreate();
		settle();
		ViewGroup pager = (ViewGroup) viewer.get().findViewById(R.id.photo_pager);
		// After recreation, only the page titled "Second photo" has its panel closed; every other
		// page reports open.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			boolean tapped = "Second photo".equals(((TextView) page.findViewById(R.id.photo_title)).getText().toString());
			assertEquals(!tapped, ((SlidingPanel) page.findViewById(R.id.photo_panel)).isOpen());
		}
		// The activity's visible field must still be false after the rebuild.
		assertFalse(viewer.get().visible);
	}

	@Test
	public void quickPinchZoomsWithoutTogglingThePanel() throws Exception {
		Intent open = new Intent(app, Gallery19231_Content.class).putExtra("index_position", 1);
		// Two fingers start at x 150 and 170. The second moves out 30 pixels per 16 ms frame to
		// 290, then both lift. Waiting past the double-tap timeout lets any pending single-tap
		// confirmation run.
		Gallery19231_Content viewer = (Gallery19231_Content) start(Gallery19231_Content.class, open);
		View page = currentPage((ViewGroup) viewer.findViewById(R.id.photo_pager));
		width((ImageView) page.findViewById(R.id.photo));
		// Events go to the activity rather than the pager, so they take the full dispatch path the
		// app's own handlers see.
		viewer.dispatchTouchEvent(ImageZoomTest.pinch(MotionEvent.ACTION_DOWN, 150));
		viewer.dispatchTouchEvent(ImageZoomTest.pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150, 170));
		for (int i = 1; i <= 4; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			viewer.dispatchTouchEvent(ImageZoomTest.pinch(MotionEvent.ACTION_MOVE, 150, 170 + 30 * i));
		}
		viewer.dispatchTouchEvent(ImageZoomTest.pinch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150, 290));
		viewer.dispatchTouchEvent(ImageZoomTest.pinch(MotionEvent.ACTION_UP, 150));
		// After the pinch the photo must be zoomed while the panel stays open and visible stays
		// true, so the touches of a scale gesture are not taken as a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
		assertTrue(((PhotoPagerImageView) page.findViewById(R.id.photo)).getScale() > 1f);
		assertTrue(((SlidingPanel) page.findViewById(R.id.photo_panel)).isOpen());
		assertTrue(viewer.visible);

		// A plain down and up with no pinch, once the timeout has passed, still counts as a single
		// tap and sets visible to false.
		viewer.dispatchTouchEvent(ImageZoomTest.pinch(MotionEvent.ACTION_DOWN, 150));
		viewer.dispatchTouchEvent(ImageZoomTest.pinch(MotionEvent.ACTION_UP, 150));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
		assertFalse("a tap still hides it", viewer.visible);
	}
}
