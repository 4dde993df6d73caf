/*
 * Checks the article reader's share action under Robolectric. The setup registers two fake apps
 * that accept plain-text ACTION_SEND. choose() then fills the share provider's submenu, clicks one
 * entry and reads back the activity that was started. The first test moves the pager and then
 * pauses the activity, checking the shared link and the chosen app each time. The second test
 * drives ActivityChooserModel directly: a chosen activity must move to the front, and the order
 * must carry over to a new but equal intent.
 */
package com.mivorio.dev268340.app251265;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.ActionProvider;
import android.view.Menu;
import android.view.Window;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboSubMenu;

@RunWith(RobolectricTestRunner.class)
public class ShareMenuTest {

	@Before
	public void registerTwoSharingApps() throws Exception {
		// Both apps are added to the shadow package manager with a filter for plain-text sends, so
		// that such an intent resolves to exactly the two activities that choose() expects.
		for (String app : new String[] { "mail", "chat" }) {
			ComponentName name = new ComponentName("com.example." + app, "com.example." + app + ".Send");
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(name);
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			filter.addDataType("text/plain");
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(name, filter);
		}
	}

	/**
	 * A fresh submenu is built for each call so that entries from an earlier call don't pile up.
	 * The started intent comes from the activity's shadow, so a click that starts nothing gives
	 * null.
	 */
	static Intent choose(RSSClassicContentActivity activity, ActionProvider share, int index) {
		Menu items = new RoboSubMenu(activity);
		share.onPrepareSubMenu((RoboSubMenu) items);
		// There must be one entry per app registered in the setup; any other plain-text sender on
		// the shadow package manager would break this count.
		assertEquals(2, items.size());
		((RoboMenuItem) items.getItem(index)).click();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void shareMenuStartsTheChosenAppWithTheCurrentArticlesLink() {
		RssScreensTest.insert("First", "", "", "02");
		long second = RssScreensTest.insert("Second", "", "", "03");
		// The screen opens on the second article by id, so the first share must carry that
		// article's link.
		ActivityController<RSSClassicContentActivity> controller = Robolectric.buildActivity(RSSClassicContentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class)
						.putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, second)).setup();
		RSSClassicContentActivity activity = controller.get();
		RoboMenu menu = new RoboMenu(activity);
		// The options menu is built by hand on a RoboMenu so the test can reach the share item,
		// which must be the first item, and its action provider.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		ActionProvider share = menu.getItem(0).getActionProvider();

		// Index 1 is taken before any choice has been made. Its component is kept so the next
		// share can show that the model moved this app to the front.
		Intent sent = choose(activity, share, 1);
		assertEquals("http://example.com/Second", sent.getStringExtra(Intent.EXTRA_TEXT));
		ComponentName chosen = sent.getComponent();

		((ViewPager) activity.findViewById(R.id.rss_pager)).setCurrentItem(1);
		sent = choose(activity, share, 0);
		assertEquals("http://example.com/First", sent.getStringExtra(Intent.EXTRA_TEXT));
		// Index 0 now gives the app chosen before, since the choice moved it from position 1 to
		// the front.
		assertEquals(chosen, sent.getComponent());

		// After pause the test expects a click on an entry to start no activity at all.
		controller.pause();
		assertNull(choose(activity, share, 0));
	}

	@Test
	public void modelPutsTheLastChosenActivityFirstAcrossIntents() {
		ActivityChooserModel model = ActivityChooserModel.get(RuntimeEnvironment.getApplication(), "order");
		// The listener only has to return true; the assertions below rely on chooseActivity still
		// returning an intent with this listener set.
		model.setChooseActivityListener(() -> true);
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		model.setIntent(send);
		String first = model.getActivity(0).activityInfo.name;
		String second = model.getActivity(1).activityInfo.name;

		// Trace: the order starts as [first, second]; choosing index 1 returns an intent for
		// second and makes the order [second, first].
		assertEquals(second, model.chooseActivity(1).getComponent().getClassName());
		// A copy of the intent, not the same object, so the order checked below must come from the
		// recorded choice.
		model.setIntent(new Intent(send));
		assertEquals(second, model.getActivity(0).activityInfo.name);
		// Choosing index 1 again picks first and moves it back to the front, giving [first,
		// second].
		assertEquals(first, model.chooseActivity(1).getComponent().getClassName());
		assertEquals(first, model.getActivity(0).activityInfo.name);
		assertEquals(second, model.getActivity(1).activityInfo.name);
	}
}
