/*
 * Tests the RSS screens against entries inserted straight into the provider for channel 1: the
 * classic list with thumbnails and a pull-to-refresh header, and the pager of WebView article
 * pages. insert builds each entry's link from its title and its pubdate from the given day, and
 * only the entry titled Second gets a thumb URL. RssFeedTest reuses start and settle.
 */
package com.mivorio.dev268340.app251265;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RssScreensTest {
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns the new row id parsed from the URI the provider returns. day must be two digits so
	 * the pubdate matches the stored text form.
	 */
	static long insert(String title, String summary, String content, String day) {
		ContentValues values = new ContentValues();
		values.put("channel_id", 1);
		values.put("title", title);
		values.put("summary", summary);
		values.put("content", content);
		values.put("link", "http://example.com/" + title);
		values.put("pubdate", "2020-01-" + day + " 10:00:00");
		values.put("thumb", title.equals("Second") ? "http://example.com/t.png" : null);
		return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver().insert(EntriesContract.ENTRIES_URI, values));
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setClass points the given intent at cls, so callers can pass a bare Intent carrying only
		// extras.
		T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
		layout();
		return activity;
	}

	static void layout() {
		// Fifty milliseconds of looper time lets the first layout and other posted work run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	// the header slides and the thumbnails load in real time
	static void settle() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsEntriesWithThumbnailsAndTapOpensTheArticle() throws Exception {
		// Second gets a summary with a leading newline and spaces, plus a thumbnail file copied to
		// the path the provider uses for its id.
		long first = insert("First", "First", "", "02");
		long second = insert("Second", "\n  About two", "", "03");
		Files.copy(Paths.get("src/main/res/drawable/rss_feed_default.png"), RssFeedProvider.thumbFile(app, second).toPath());
		RSSClassicActivity activity = start(RSSClassicActivity.class, new Intent());
		// Opening the list starts RssService once.
		assertEquals(RssService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		settle();

		// Row 0 is Second, the later pubdate. Its summary is shown trimmed, and its date is
		// written as day, short month and year.
		View row = list.getChildAt(0);
		assertEquals("Second", text(row, R.id.entry_title));
		assertEquals("About two", text(row, R.id.entry_description));
		assertEquals("3 Jan 2020", text(row, R.id.entry_date));
		assertNotNull(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable());
		// First, whose summary only repeats its title, has its description view GONE. With no
		// thumbnail file, it keeps the default drawable.
		row = list.getChildAt(1);
		assertEquals(View.GONE, row.findViewById(R.id.entry_description).getVisibility());
		assertEquals(R.drawable.rss_feed_default, shadowOf(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());

		// The entry id extra is the row id from getItemIdAtPosition, so clicking row 1 opens
		// First.
		list.performItemClick(row, 1, list.getItemIdAtPosition(1));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(RSSClassicContentActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(first, opened.getLongExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, 0));
	}

	/**
	 * Down time is 0 and x is fixed at 10, so only y and the event time vary.
	 */
	static void touch(View view, int action, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	@Test
	public void pullRefreshesPastTheHeaderAndSlidesBackShortOfIt() throws Exception {
		for (int i = 10; i < 13; i++) {
			insert("Entry" + i, "", "", "" + i);
		}
		RSSClassicActivity activity = start(RSSClassicActivity.class, new Intent());
		shadowOf(app).getNextStartedService();
		PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.rss_list);
		TextView label = (TextView) pull.findViewById(R.id.pull_to_refresh_text);
		// The thresholds below are in units of the header's own height.
		int height = pull.headerHeight;

		// A drag to y = height leaves the list scrolled by -height/2, short of the full header, so
		// the label stays "Pull to refresh". On release the list slides back to 0 and no service
		// starts.
		touch(pull, MotionEvent.ACTION_DOWN, 0);
		touch(pull, MotionEvent.ACTION_MOVE, 50);
		touch(pull, MotionEvent.ACTION_MOVE, height);
		assertEquals(-height / 2, pull.getScrollY());
		assertEquals("Pull to refresh", label.getText().toString());
		touch(pull, MotionEvent.ACTION_UP, height);
		settle();
		assertEquals(0, pull.getScrollY());
		assertNull(shadowOf(app).getNextStartedService());

		// A drag to 3 * height passes the header. Releasing shows "Loading…" and the progress
		// view, starts the service, and leaves the header fully open at -height.
		touch(pull, MotionEvent.ACTION_DOWN, 0);
		touch(pull, MotionEvent.ACTION_MOVE, 50);
		touch(pull, MotionEvent.ACTION_MOVE, 3 * height);
		assertEquals("Release to refresh", label.getText().toString());
		touch(pull, MotionEvent.ACTION_UP, 3 * height);
		assertEquals("Loading…", label.getText().toString());
		assertEquals(View.VISIBLE, pull.findViewById(R.id.pull_to_refresh_progress).getVisibility());
		assertNotNull(shadowOf(app).getNextStartedService());
		settle();
		assertEquals(-height, pull.getScrollY());

		// The done broadcast, limited to the app's package, ends the refresh. The label resets,
		// the header closes, and the list requeries and counts the entry inserted meanwhile.
		insert("Newest", "", "", "31");
		app.sendBroadcast(new Intent(RssService.ACTION_REFRESH_DONE).setPackage(app.getPackageName()));
		settle();
		assertEquals("Pull to refresh", label.getText().toString());
		assertEquals(0, pull.getScrollY());
		assertEquals(4, pull.getRefreshableView().getCount());
	}

	@Test
	public void articlePagesShowTheEntriesAndHandTheirLinksOn() {
		insert("First", "Only a summary", "", "02");
		long second = insert("Second", "s", "<p>Body two</p>", "03");
		insert("Third", "s", "<p>Body three</p>", "04");
		RSSClassicContentActivity activity = start(RSSClassicContentActivity.class,
				new Intent().putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, second));
		// Pages run newest first, so Second opens at position 1 and First sits at 2.
		ViewPager pager = (ViewPager) activity.findViewById(R.id.rss_pager);
		assertEquals(1, pager.getCurrentItem());
		WebView web = page(activity, second);
		// The page HTML carries the title, the formatted date and the stored content.
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("Second") && html.contains("3 Jan 2020") && html.contains("<p>Body two</p>"));

		// Moving to position 2 makes the pager build First's page; since its content is empty, the
		// page shows its summary.
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(page(activity, second - 1)).getLastLoadDataWithBaseURL().data.contains("Only a summary"));

		ShadowWebView shadow = shadowOf(web);
		WebViewClient client = shadow.getWebViewClient();
		// Page loading shows the progress view that sits in the WebView's parent.
		client.onPageStarted(web, "about:blank", null);
		assertEquals(View.VISIBLE, ((View) web.getParent()).findViewById(R.id.rss_progress).getVisibility());
		// tel: links go to the dialler, and geo: links go to an activity that receives the same
		// data.
		client.shouldOverrideUrlLoading(web, "tel:123");
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
		client.shouldOverrideUrlLoading(web, "geo:1,2");
		assertEquals("geo:1,2", shadowOf(activity).getNextStartedActivity().getDataString());
		// With no anchor hit-test result, an http URL stays in the same WebView, as a redirect
		// would.
		client.shouldOverrideUrlLoading(web, "http://example.com/redirect");
		assertEquals("http://example.com/redirect", shadow.getLastLoadedUrl());
		// When the hit test reports a tapped anchor, the link goes to an outside activity in a new
		// task instead.
		shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.com/a"));
		client.shouldOverrideUrlLoading(web, "http://example.com/a");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://example.com/a", browser.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		// With the open-link extra, the page loads the entry's link URL instead of its HTML.
		activity = start(RSSClassicContentActivity.class, new Intent().putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, second)
				.putExtra(RSSClassicContentActivity.EXTRA_OPEN_LINK, true));
		assertEquals("http://example.com/Second", shadowOf(page(activity, second)).getLastLoadedUrl());
	}

	static WebView page(RSSClassicContentActivity activity, long id) {
		// FragmentPagerAdapter tags each fragment "android:switcher:" followed by the pager's view
		// id and the item id. Here the item id is the entry id.
		return (WebView) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.rss_pager + ":" + id)
				.getView().findViewById(R.id.rss_web);
	}
}
