/*
 * Drives the Twitter14507 screen against TwitterApiStandIn, a local HTTP server on a free port,
 * with twitter4j pointed at it through system properties. The test first checks a timeline row:
 * name, handle, relative date, coloured mentions, hashtags and links, and the avatar. It then
 * checks a TweetListAdapter whose second avatar comes from a server that holds its reply. Last
 * come the toggle between timeline and search, and the toast shown once the server is stopped.
 * idleWhile is how every background load is awaited.
 */
package com.mivorio.dev268340.app251265;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import twitterapi.TwitterApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class Twitter14507Test {

    /**
     * Polls for up to 250 rounds of 20 ms, about five seconds. Each round runs the main looper's
     * queued tasks so that results posted from background threads are delivered. On timeout it
     * returns silently, so each caller asserts the condition afterwards.
     */
    private static void idleWhile(java.util.function.BooleanSupplier waiting) throws InterruptedException {
        for (int i = 0; i < 250 && waiting.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until the adapter holds count items, then builds the row at position with no view to
     * recycle, so every field is bound afresh.
     */
    private static View row(ListView list, int count, int position) throws InterruptedException {
        idleWhile(() -> list.getAdapter().getCount() != count);
        assertEquals(count, list.getAdapter().getCount());
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheTimelineTogglesToTheSearchAndBackAndToastsWhenTheApiIsGone() throws Exception {
        // the sample data the stand-in ships with: two tweets by mivorio, three with #mivorio
        HttpServer api = TwitterApiStandIn.start(0, Paths.get("stubs/twitter-api/tweets.json"));
        System.setProperty("twitter4j.restBaseURL", "http://127.0.0.1:" + api.getAddress().getPort() + "/1.1/");
        for (String key : new String[] {"consumerKey", "consumerSecret", "accessToken", "accessTokenSecret"}) {
            System.setProperty("twitter4j.oauth." + key, "test");
        }
        Twitter14507 screen = Robolectric.buildActivity(Twitter14507.class,
                new Intent(RuntimeEnvironment.getApplication(), Twitter14507.class)).setup().get();
        // The list is reached by position: it is the second child of the content view's root.
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) content.getChildAt(1);

        // Two rows, because the sample data holds two tweets by mivorio.
        View tweet = row(list, 2, 0);
        assertEquals("Mivorio", text(tweet, R.id.twitter_name));
        assertEquals("@mivorio", text(tweet, R.id.twitter_screenname));
        // The relative date must be whole days, as in 12d.
        assertTrue(text(tweet, R.id.twitter_date).matches("\\d+d"));
        Spanned body = (Spanned) ((TextView) tweet.findViewById(R.id.twitter_description)).getText();
        ArrayList<String> coloured = new ArrayList<String>();
        // Every coloured span must use secondary_color, and the span texts, in order, must be
        // exactly the mention, the hashtag and the link.
        for (ForegroundColorSpan span : body.getSpans(0, body.length(), ForegroundColorSpan.class)) {
            assertEquals(screen.getResources().getColor(R.color.secondary_color), span.getForegroundColor());
            coloured.add(body.subSequence(body.getSpanStart(span), body.getSpanEnd(span)).toString());
        }
        assertEquals(Arrays.asList("@alice", "#mivorio", "http://t.co/app"), coloured);
        ImageView avatar = (ImageView) tweet.findViewById(R.id.thumbnail);
        idleWhile(() -> avatar.getDrawable() == null);
        assertNotNull("avatar loaded", avatar.getDrawable());

        // a row rebound to a cached avatar keeps it when the load it was bound to before ends
        CountDownLatch slowSent = new CountDownLatch(1);
        // A second server on a free port holds every reply until slowSent counts down, so the
        // second avatar's load is still pending while the row is rebound.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            byte[] image = Files.readAllBytes(Paths.get("stubs/twitter-api/bob.png"));
            try {
                // After ten seconds without a countdown, the image is sent anyway.
                slowSent.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The handler may only throw IOException, so the interruption is wrapped.
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        slow.start();
        TweetItem first = (TweetItem) list.getAdapter().getItem(0);
        // Both items share the first status. Item 0 uses the avatar that has already loaded; item
        // 1 uses the slow URL.
        TweetListAdapter adapter = new TweetListAdapter(screen, new ArrayList<TweetItem>(Arrays.asList(first,
                new TweetItem(first.status, "http://127.0.0.1:" + slow.getAddress().getPort() + "/bob.png"))), list);
        ImageView cached = (ImageView) adapter.getView(0, null, list).findViewById(R.id.thumbnail);
        // The first avatar must finish loading before the recycled row is rebound to it.
        idleWhile(() -> cached.getDrawable() == null);
        // The row is first bound to item 1, which starts the held load, and then rebound to item 0
        // while that load is still waiting.
        View recycled = adapter.getView(1, null, list);
        adapter.getView(0, recycled, list);
        ImageView thumb = (ImageView) recycled.findViewById(R.id.thumbnail);
        // The drawable the rebound row shows before the held load is released.
        Drawable shown = thumb.getDrawable();
        // A fresh row for item 1 gives the wait below something that the released load fills.
        ImageView later = (ImageView) adapter.getView(1, null, list).findViewById(R.id.thumbnail);
        slowSent.countDown();
        idleWhile(() -> later.getDrawable() == null);
        slow.stop(0);
        assertNotNull(later.getDrawable());
        // The released load must not have replaced the drawable of the row that was rebound away
        // from it.
        assertSame(shown, thumb.getDrawable());

        // The first click switches to the search: three sample tweets contain #mivorio, and the
        // second of them is by @alice.
        screen.toggle.performClick();
        assertEquals("@alice", text(row(list, 3, 1), R.id.twitter_screenname));
        // A second click goes back to the two-tweet timeline.
        screen.toggle.performClick();
        assertEquals("@mivorio", text(row(list, 2, 1), R.id.twitter_screenname));

        // With the API server stopped, the next toggle's request fails. The screen must toast
        // twitter_load_failed and keep the two timeline rows it already had.
        api.stop(0);
        screen.toggle.performClick();
        idleWhile(() -> ShadowToast.getTextOfLatestToast() == null);
        assertEquals(screen.getString(R.string.twitter_load_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("Hello, world", text(row(list, 2, 1), R.id.twitter_description));
    }
}
