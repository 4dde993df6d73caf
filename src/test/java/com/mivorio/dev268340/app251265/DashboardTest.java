/*
 * Drives the launcher dashboard under Robolectric. Each test starts whatever activity the
 * manifest's launch intent names, so it checks the real entry point rather than a fixed class. The
 * grid test compares every adapter cell with the activity_000 title, subtitle and class arrays by
 * position, waiting on the main looper for icons that arrive from a worker. The other tests check
 * two things: that HomeAsUpPolicy keeps the answer from its first call, and that
 * GridColumnsLayoutListener picks the column count from the grid's laid-out width. Each test
 * builds its own activity, so no state carries between them.
 */
package com.mivorio.dev268340.app251265;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** Starts the activity the manifest names as the launcher, as the host does. */
    @SuppressWarnings("unchecked")
    static Activity startLauncher() throws ClassNotFoundException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity in the package carries the
        // launcher category; the assertion that follows turns that into a readable failure.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        // The class comes from the resolved component name, so the cast cannot be checked at
        // compile time and the suppression above is needed.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the grid exists and is
        // attached before callers look it up. The launch intent is passed on so the activity
        // receives the same intent the package manager built.
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    /** Idles the main looper until the icon worker has delivered to the view. */
    static void waitForIcon(ImageView icon) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, about five seconds of real time. The sleep
        // lets the worker thread finish, and idling the paused main looper applies whatever it
        // posted. On timeout it returns quietly and leaves the failure to the caller's assertion.
        for (int i = 0; i < 250 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void launcherShowsEverySectionAndOpensTheTappedOne() throws Exception {
        Activity dashboard = startLauncher();
        GridView grid = (GridView) dashboard.findViewById(R.id.gridview);
        // Gives the grid a size before any cell is requested.
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);

        String[] titles = dashboard.getResources().getStringArray(R.array.activity_000_titles);
        String[] subtitles = dashboard.getResources().getStringArray(R.array.activity_000_subtitles);
        // One cell per title is required; subtitles are read at the same index, so that array must
        // be at least as long.
        assertEquals(titles.length, grid.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // A null convertView forces a freshly inflated cell each time, so every icon request
            // starts from an empty ImageView.
            android.view.View row = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.dashboard_title)).getText().toString());
            assertEquals(subtitles[i], ((TextView) row.findViewById(R.id.dashboard_subtitle)).getText().toString());
            ImageView icon = (ImageView) row.findViewById(R.id.dashboard_thumbnail);
            waitForIcon(icon);
            assertNotNull("icon " + i + " loaded", icon.getDrawable());
            // Once the drawable is in, the view's tag must be null, meaning no request is still
            // recorded against it.
            assertNull("request served", icon.getTag());
        }

        String[] classes = dashboard.getResources().getStringArray(R.array.activity_000_classes);
        for (int i = 0; i < classes.length; i++) {
            // Passing id equal to position and no view goes straight to the item-click listener.
            // Each click must start exactly one activity, whose class is the same index of the
            // classes array.
            grid.performItemClick(null, i, i);
            // getNextStartedActivity consumes the intent it returns, so each pass sees only the
            // activity started by its own click.
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertNotNull("section " + i + " opens", started);
            assertEquals(classes[i], started.getComponent().getClassName());
        }
    }

    @Test
    public void upShowsOnlyWhereThePolicyOrAParentSaysSo() throws Exception {
        Activity dashboard = startLauncher();
        // The launcher has no parent activity, so "none" yields no Up button, while "always" on a
        // fresh policy yields true.
        assertEquals("the launcher has no parent", false, new HomeAsUpPolicy().shouldUseHomeAsUp(dashboard, "none"));
        assertEquals(true, new HomeAsUpPolicy().shouldUseHomeAsUp(dashboard, "always"));
        // Reusing one policy shows the decision is kept: after answering false for "none", the
        // same object still answers false when asked with "always".
        HomeAsUpPolicy decided = new HomeAsUpPolicy();
        decided.shouldUseHomeAsUp(dashboard, "none");
        assertEquals("decided on the first call", false, decided.shouldUseHomeAsUp(dashboard, "always"));
    }

    @Test
    public void wideGridGetsThreeColumns() throws Exception {
        Activity dashboard = startLauncher();
        GridView grid = (GridView) dashboard.findViewById(R.id.gridview);
        // The switch lies between 1000 and 1001 pixels: wider than 1000 gives three columns, 1000
        // or narrower gives two.
        assertEquals(3, columnsAtWidth(dashboard, grid, 1001));
        assertEquals(2, columnsAtWidth(dashboard, grid, 1000));
    }

    private static int columnsAtWidth(Activity dashboard, GridView grid, int width) {
        // The grid is laid out first so the listener reads the new width. The listener is then run
        // by hand rather than waiting for a global layout pass. An exact measure at that width
        // follows so getNumColumns reflects what the listener set.
        grid.layout(0, 0, width, 800);
        // The cast requires the launcher activity to be Dashboard_000.
        new GridColumnsLayoutListener((Dashboard_000) dashboard).onGlobalLayout();
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        return grid.getNumColumns();
    }
}
