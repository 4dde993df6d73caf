/*
 * Opens both custom pages under Robolectric and runs the same checks on each through check(). Each
 * page must load its bundled asset and enable JavaScript, DOM storage and databases, with
 * geolocation matching the expected flag. Its WebChromeClient must also answer quota and location
 * prompts by that flag's rule.
 */
package com.mivorio.dev268340.app251265;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboWebSettings;

@RunWith(RobolectricTestRunner.class)
public class CustomPageTest {

    /** Opens the page as the dashboard does; checks its asset, settings and chrome client's rules. */
    private static void check(Class<? extends Activity> page, String asset, boolean g) throws Exception {
        Activity activity = Robolectric.buildActivity(page,
                new Intent(RuntimeEnvironment.getApplication(), page)).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.custompage_web);
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        // Opening the asset proves it exists; a missing file throws IOException and fails the
        // test.
        activity.getAssets().open(asset).close();
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled() && settings.getDatabaseEnabled());
        // The geolocation flag can only be read through RoboWebSettings, hence the cast.
        assertEquals(g, ((RoboWebSettings) settings).getGeolocationEnabled());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        long[] quota = {0};
        // The lambda records what the client passes to the quota updater; with an estimate of 5000
        // and a current quota of 0, the page must grant 10000.
        chrome.onExceededDatabaseQuota("u", "db", 0, 5000, 0, q -> quota[0] = q);
        assertEquals(10000, quota[0]);
        List<String> granted = new ArrayList<>();
        // The callback records origin, allow and retain joined as text. With location on, exactly
        // one grant that allows but does not retain is expected; with it off, the callback must
        // never be called.
        chrome.onGeolocationPermissionsShowPrompt("http://o", (origin, allow, retain) -> granted.add(origin + allow + retain));
        assertEquals(g ? "[http://otruefalse]" : "[]", granted.toString());
    }

    @Test
    public void aboutUsPageWithoutLocation() throws Exception {
        check(Custompage165777.class, "custompage_165777.html", false);
    }

    @Test
    public void findUsPageWithLocation() throws Exception {
        check(Custompage165778.class, "custompage_165778.html", true);
    }
}
