/*
 * Robolectric tests of the contact screen Contact8801, its ContactShareClickListener and
 * IntentHelper. Each test reads what was started from the shadow's queue of started intents, one
 * at a time through next(). By default Robolectric records starts without resolving them.
 * checkActivities(true) makes a start that no activity handles throw ActivityNotFoundException,
 * which lets the tests reach the no-app paths.
 */
package com.mivorio.dev268340.app251265;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh activity and
     * an empty queue.
     */
    private final Activity contact = Robolectric.buildActivity(Contact8801.class,
            new Intent(RuntimeEnvironment.getApplication(), Contact8801.class)).setup().get();

    private Intent next() {
        // Removes and returns the oldest recorded intent, or null when none is left.
        return shadowOf(contact).getNextStartedActivity();
    }

    /**
     * A null subject expects no EXTRA_SUBJECT at all, because getStringExtra returns null for a
     * missing extra. An empty string expects an extra that is present but empty.
     */
    private Intent assertStarted(String action, String data, String subject) {
        Intent started = next();
        assertEquals(action, started.getAction());
        assertEquals(data, started.getDataString());
        assertEquals(subject, started.getStringExtra(Intent.EXTRA_SUBJECT));
        return started;
    }

    @Test
    public void buttonsStartTheirIntentsAndUrlWithoutAppToasts() {
        assertEquals("Contact us", ((TextView) contact.findViewById(R.id.contact_title)).getText().toString());
        assertEquals("Mivorio is glad to hear from you.",
                ((TextView) contact.findViewById(R.id.contact_description)).getText().toString());
        assertEquals("Call", ((TextView) contact.findViewById(R.id.contact_phone)).getText().toString());

        // Each row gives a view id suffix, the expected action, the data URI and the subject. The
        // share row expects the screen's title as its subject, and the profile row expects an
        // empty one.
        String[][] expected = {
                {"mail", Intent.ACTION_VIEW, "mailto:hello@example.com", null},
                {"phone", Intent.ACTION_VIEW, "tel:+15550100", null},
                {"sms", Intent.ACTION_VIEW, "sms:+15550101", null},
                {"web", Intent.ACTION_VIEW, "http://www.example.com/", null},
                {"url", Intent.ACTION_VIEW, "http://www.example.com/contact", null},
                {"profile", Intent.ACTION_SENDTO, "mailto:team@example.com", ""},
                {"share", Intent.ACTION_SENDTO, "mailto:hello@example.com", "Contact us"}};
        for (String[] e : expected) {
            // The id is looked up by name at run time; a renamed id gives 0, findViewById returns
            // null, and the test fails on performClick.
            contact.findViewById(contact.getResources().getIdentifier("contact_" + e[0], "id", contact.getPackageName()))
                    .performClick();
            // Each click must record exactly one intent; an extra one would be read by the next
            // row's check.
            assertStarted(e[1], e[2], e[3]);
        }

        // From here, a start that no activity handles throws. Nothing is registered for the view
        // intent here, so the screen must catch the failure and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contact.findViewById(R.id.contact_url).performClick();
        assertEquals(contact.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
        // The failure must not close the screen.
        assertFalse(contact.isFinishing());
    }

    @Test
    public void shareMailsWithHtmlSubjectOrSharesPlainText() {
        // With a mail address, share sends a mail whose subject is the HTML text with its tags
        // stripped: "<b>Hi</b> there" becomes "Hi there".
        new ContactShareClickListener((Contact8801) contact, "", "<b>Hi</b> there", "a@b.c").onClick(null);
        assertStarted(Intent.ACTION_SENDTO, "mailto:a@b.c", "Hi there");

        new ContactShareClickListener((Contact8801) contact, "Title", "<b>Hi</b> there", "").onClick(null);
        // With no address, a chooser wraps a plain-text ACTION_SEND in EXTRA_INTENT, with the
        // title as subject and the stripped text as body.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Hi there", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Title", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void sendToAndOpenInBrowser() {
        IntentHelper.sendTo(contact, "x@y.z", "S", "T");
        // assertStarted returns the intent, so the body extra can be checked too.
        assertEquals("T", assertStarted(Intent.ACTION_SENDTO, "mailto:x@y.z", "S").getStringExtra(Intent.EXTRA_TEXT));

        IntentHelper.openInBrowser(RuntimeEnvironment.getApplication(), "http://example.com/a");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://example.com/a", view.getDataString());
        // A start from an application context needs FLAG_ACTIVITY_NEW_TASK, since there is no
        // activity task to join; only that bit is compared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            // Unlike the contact screen, openInBrowser lets the failure reach its caller, and
            // nothing is recorded.
            IntentHelper.openInBrowser(contact, "http://example.com/b");
            fail("no browser: the caller hears of it");
        } catch (ActivityNotFoundException expected) {
            assertNull(next());
        }
    }
}
