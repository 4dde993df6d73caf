/*
 * Tests the RSS pipeline end to end. RssService reads each channel's address, fetches it over
 * HTTP, parses it with FeedParser, and stores entries and thumbnail files through the app's
 * content provider. A local HttpServer on a free port serves fixed RSS and Atom text with every
 * "H/" replaced by its base URL, and for any other path it echoes the path as the body, so a
 * stored thumbnail file reads back as its own path. Results are read from the entries list URI as
 * pipe-joined columns plus the first token of each entry's thumbnail file. Channel 1 must already
 * exist, because tests update it in place.
 */
package com.mivorio.dev268340.app251265;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RssFeedTest {
	/**
	 * Each item gets its image a different way and carries a different date form: an image
	 * enclosure, an image media:content, a media:thumbnail, and an img tag inside escaped
	 * description HTML.
	 */
	static final String RSS = "<rss xmlns:media='m' xmlns:dc='d' xmlns:content='c'><channel><title>T</title>"
			+ "<item><title>Enclosure</title><link>H/a</link><description>Sum A</description>"
			+ "<content:encoded><![CDATA[<p>Body A</p>]]></content:encoded><pubDate>Tue, 02 Jan 2024 10:00:00 +0000</pubDate>"
			+ "<enclosure type='image/png' url='H/i/enc'/></item>"
			+ "<item><title>Media</title><link>H/b</link><description>Sum B</description><dc:date>2024-01-03T08:00:00Z</dc:date>"
			+ "<media:content url='H/i/media' type='image/jpeg'/></item>"
			+ "<item><title>Thumb</title><link>H/c</link><pubDate>Mon, 01 Jan 2024 12:00:00 GMT</pubDate>"
			+ "<media:thumbnail url='H/i/thumb'/></item>"
			+ "<item><title>Html</title><link>H/d</link><pubDate>Sun, 31 Dec 2023 23:00:00 +0100</pubDate>"
			+ "<description>&lt;p&gt;Text &lt;img src='H/i/html'&gt;&lt;/p&gt;</description></item></channel></rss>";
	/**
	 * The first Atom entry has alternate and enclosure links, a summary, content, and both
	 * published and updated times; the second has only a link and an updated time with
	 * microseconds.
	 */
	static final String ATOM = "<feed xmlns='http://www.w3.org/2005/Atom'><title>A</title>"
			+ "<entry><title>Atom</title><link rel='alternate' type='text/html' href='H/e'/><link rel='enclosure' type='image/png' href='H/i/atom'/>"
			+ "<summary>Sum E</summary><content>Body E</content><published>2024-01-05T09:30:00+02:00</published><updated>2024-01-06T00:00:00Z</updated></entry>"
			+ "<entry><title>Updated</title><link href='H/f'/><updated>2024-01-04T00:00:00.123456Z</updated></entry></feed>";

	final Application app = RuntimeEnvironment.getApplication();
	final ContentResolver resolver = app.getContentResolver();

	static HttpServer serve() throws Exception {
		// Port 0 lets the system choose a free port, which is then read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// /rss and /atom return the feeds, and any other path is echoed, so /i/enc returns the
			// text /i/enc. The substitution runs on every body.
			byte[] body = (path.equals("/rss") ? RSS : path.equals("/atom") ? ATOM : path).replace("H/", base + "/").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/**
	 * Exactly one row must change, so the provider must start with a channel whose id is 1.
	 */
	void pointChannelAt(String address) {
		ContentValues values = new ContentValues();
		values.put("address", address);
		assertEquals(1, resolver.update(ContentUris.withAppendedId(ChannelsContract.CONTENT_URI, 1), values, null, null));
	}

	void runService() throws Exception {
		// One create plus one startCommand with start id 1 begins a refresh. The service does its
		// work off the main thread and ends by stopping itself.
		RssService service = Robolectric.buildService(RssService.class, new Intent(app, RssService.class)).create().startCommand(0, 1).get();
		ShadowService shadow = shadowOf(service);
		// Waits up to ten seconds of real time for stopSelf, then idles the looper so posted
		// callbacks and broadcasts are delivered.
		for (int i = 0; i < 1000 && !shadow.isStoppedBySelf(); i++) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadow.isStoppedBySelf());
		// The first broadcast the app sent must be the refresh-done action, and this holds even
		// when the fetch fails.
		assertEquals(RssService.ACTION_REFRESH_DONE, shadowOf(app).getBroadcastIntents().get(0).getAction());
	}

	static final String[] ALL = { "title", "summary", "link", "content", "pubdate", "thumb", "media_link" };

	/**
	 * A null column would be appended as the text "null", so empty fields in the expected strings
	 * mean the stored values are empty strings.
	 */
	String rows(String... columns) throws Exception {
		StringBuilder rows = new StringBuilder();
		try (Cursor cursor = resolver.query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null)) {
			while (cursor.moveToNext()) {
				for (String column : columns) {
					rows.append(cursor.getString(cursor.getColumnIndexOrThrow(column))).append('|');
				}
				try {
					// The first whitespace-separated token of the entry's stored thumbnail is
					// read; when no file exists, opening it throws FileNotFoundException and the
					// row gets "none".
					rows.append(new Scanner(resolver.openInputStream(ContentUris.withAppendedId(EntriesContract.ENTRIES_URI,
							cursor.getLong(cursor.getColumnIndexOrThrow("_id"))))).next());
				} catch (FileNotFoundException e) {
					rows.append("none");
				}
				rows.append('\n');
			}
		}
		return rows.toString();
	}

	@Test
	public void refreshStoresNewEntriesOnceWithTheirThumbnails() throws Exception {
		HttpServer server = serve();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			pointChannelAt(base + "/rss");
			ContentValues atom = new ContentValues();
			atom.put("address", base + "/atom");
			resolver.insert(ChannelsContract.CONTENT_URI, atom);
			runService();
			// Rows come newest first, with times stored as UTC text: +02:00 turns 09:30 into
			// 07:30, and +0100 turns 23:00 into 22:00. The Atom entry uses published over updated.
			// media_link is filled only for the Atom enclosure and the image media:content. The
			// Html item's summary keeps only its text once tags are removed.
			String expected = ("Atom|Sum E|H/e|Body E|2024-01-05 07:30:00|H/i/atom|H/i/atom|/i/atom\n"
					+ "Updated||H/f||2024-01-04 00:00:00|||none\n"
					+ "Media|Sum B|H/b||2024-01-03 08:00:00|H/i/media|H/i/media|/i/media\n"
					+ "Enclosure|Sum A|H/a|<p>Body A</p>|2024-01-02 10:00:00|H/i/enc||/i/enc\n"
					+ "Thumb||H/c||2024-01-01 12:00:00|H/i/thumb||/i/thumb\n"
					+ "Html|Text|H/d||2023-12-31 22:00:00|H/i/html||/i/html\n").replace("H/", base + "/");
			assertEquals(expected, rows(ALL));
			// A second refresh of the same feeds must leave the rows unchanged, so entries already
			// stored are not added again.
			runService();
			assertEquals(expected, rows(ALL));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unreachableFeedToastsAndEndsTheRefresh() throws Exception {
		HttpServer server = serve();
		String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/rss";
		// With the server stopped, the connection is refused. The service must still stop itself
		// and send the done broadcast, and its toast must name both the address and the exception
		// class.
		server.stop(0);
		pointChannelAt(address);
		runService();
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.contains(address) && toast.contains("ConnectException"));
	}

	@Test
	public void parserPicksLinksAndThumbnailsByTheirRules() throws Exception {
		// The expected rows show the parser's choices. An audio enclosure is skipped, so the img
		// in content:encoded gives the thumb. The relative link /a, with xml:base news/, ends up
		// under the feed's directory plus news/. A media:thumbnail is preferred as thumb, and a
		// video media:content is skipped for media_link. itunes:image gives a thumb. An absolute
		// https link ignores xml:base.
		String rss = "<rss xmlns:media='m' xmlns:content='c' xmlns:itunes='i'><channel>"
				+ "<item xml:base='news/'><title>Base</title><link>/a</link><enclosure type='audio/mpeg' url='http://x/s.mp3'/>"
				+ "<description>No image</description><content:encoded>&lt;img src='http://x/c.png'&gt;</content:encoded></item>"
				+ "<item><title>Media</title><link>http://x/m</link><media:thumbnail url='http://x/t.png'/>"
				+ "<media:content url='http://x/v.mp4' type='video/mp4'/><media:content url='http://x/m.png' type='image/png'/></item>"
				+ "<item><title>Itunes</title><link>http://x/i</link><itunes:image href='http://x/i.png'/></item>"
				+ "<item xml:base='news/'><title>Secure</title><link>https://y/s</link><media:content url='https://y/s.png' type='image/png'/></item></channel></rss>";
		String atom = "<feed><entry><title>Atom</title><link rel='alternate' type='text/html' href='http://x/A'/>"
				+ "<link rel='self' type='application/atom+xml' href='http://x/S'/><link rel='related' href='http://x/R'/></entry></feed>";
		// Calling FeedParser directly with channel 1 skips the service, so no thumbnail is
		// downloaded and every row ends in none. The feed URL is the base for relative links.
		new FeedParser(resolver, 1, "http://x/dir/feed.xml").parse(new ByteArrayInputStream(rss.getBytes("UTF-8")));
		new FeedParser(resolver, 1, "http://x/dir/feed.xml").parse(new ByteArrayInputStream(atom.getBytes("UTF-8")));
		// With no dates given, the expected order is the reverse of the parse order. The Atom
		// entry takes the alternate link over the self and related links.
		assertEquals("Atom|http://x/A||||none\n"
				+ "Secure|https://y/s||https://y/s.png|https://y/s.png|none\n"
				+ "Itunes|http://x/i||http://x/i.png||none\n"
				+ "Media|http://x/m||http://x/t.png|http://x/m.png|none\n"
				+ "Base|http://x/dir/news/a|<img src='http://x/c.png'>|http://x/c.png||none\n",
				rows("title", "link", "content", "thumb", "media_link"));
	}

	@Test
	public void feedDatesAreStoredInTheTextForm() {
		FeedEntry entry = new FeedEntry(resolver, 1, false, true);
		// Each pair is an input and its stored UTC text. Weekday-optional RFC 822 forms, with or
		// without seconds and with a numeric zone or GMT, are accepted, as are ISO 8601 with
		// fractions and offsets, a plain date and time, and a bare date that becomes midnight;
		// text that matches none gives null. For example, -0100 adds an hour, so 10:00 becomes
		// 11:00.
		String[][] forms = { { "Tue, 02 Jan 2024 10:00:00 +0200", "2024-01-02 08:00:00" },
				{ "Tue, 2 Jan 2024 10:00:00 GMT", "2024-01-02 10:00:00" }, { "2 Jan 2024 10:00:00 +0000", "2024-01-02 10:00:00" },
				{ "Tue, 02 Jan 2024 10:00 -0100", "2024-01-02 11:00:00" }, { "2024-01-02T10:00:00.5-01:00", "2024-01-02 11:00:00" },
				{ "2024-01-02 10:00:00", "2024-01-02 10:00:00" }, { "2024-01-02", "2024-01-02 00:00:00" }, { "yesterday", null } };
		for (String[] form : forms) {
			// PUB_DATE and UPDATED pass through the same conversion into separate fields.
			entry.setField(FeedEntry.PUB_DATE, form[0]);
			entry.setField(FeedEntry.UPDATED, form[0]);
			assertEquals(form[0], form[1], entry.pubDate);
			assertEquals(form[0], form[1], entry.updated);
		}
	}

	@Test
	public void thumbnailWrittenAfterItsRowIsBoundShowsInTheOpenList() throws Exception {
		// The two latches hold the image response open. The server counts down imageAsked when the
		// image is requested and then waits up to ten seconds for the test to count down
		// imageSent.
		CountDownLatch imageAsked = new CountDownLatch(1), imageSent = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			byte[] body = ("<rss><channel><item><title>Slow</title><link>" + base + "/s</link>"
					+ "<enclosure type='image/png' url='" + base + "/i.png'/></item></channel></rss>").getBytes("UTF-8");
			if (exchange.getRequestURI().getPath().equals("/i.png")) {
				imageAsked.countDown();
				// The image body is a real PNG from the app's drawables so it decodes in the list.
				body = Files.readAllBytes(Paths.get("src/main/res/drawable/rss_feed_default.png"));
				try {
					imageSent.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
			}
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			pointChannelAt(base + "/rss");
			// The list is opened before the service runs, so its row is bound while no thumbnail
			// file exists yet.
			ListView list = (ListView) RssScreensTest.start(RSSClassicActivity.class, new Intent()).findViewById(android.R.id.list);
			ShadowService service = shadowOf(Robolectric.buildService(RssService.class, new Intent(app, RssService.class)).create().startCommand(0, 1).get());
			// The image request comes after the entry row is stored, so after settling the row
			// shows the default drawable.
			assertTrue(imageAsked.await(10, TimeUnit.SECONDS));
			RssScreensTest.settle();
			ImageView thumbnail = (ImageView) list.getChildAt(0).findViewById(R.id.thumbnail);
			assertEquals("bound before its file", R.drawable.rss_feed_default, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
			// Releasing the response lets the service write the file and stop. The list, still
			// open, must then replace the default drawable without being reopened.
			imageSent.countDown();
			for (int i = 0; i < 1000 && !service.isStoppedBySelf(); i++) {
				Thread.sleep(10);
			}
			RssScreensTest.settle();
			thumbnail = (ImageView) list.getChildAt(0).findViewById(R.id.thumbnail);
			assertNotEquals(R.drawable.rss_feed_default, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
		} finally {
			server.stop(0);
		}
	}
}
