/*
 * Queries the entries provider once in onCreate and binds the cursor to the list through
 * RssEntryAdapter. onRefresh starts RssService, both at creation and on each pull. The service's
 * ACTION_REFRESH_DONE broadcast, caught by refreshDone, ends the pull's refreshing state. A tap
 * opens the entry in the way the rss_entry_action string selects, and onDestroy unregisters the
 * receiver and closes the cursor.
 */
package com.mivorio.dev268340.app251265;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The channel's entries, newest first. Opening the screen and a pull refresh the feed through
 * RssService; new entries show as the provider stores them.
 */
public final class RSSClassicActivity extends ScreenActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {
	private PullToRefreshListView pullToRefresh;
	private Cursor cursor;

	private final BroadcastReceiver refreshDone = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Also runs after the refresh started from onCreate, where onRefreshComplete finds no
			// pull in progress and does nothing.
			pullToRefresh.onRefreshComplete();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_list);
		pullToRefresh = (PullToRefreshListView) findViewById(R.id.rss_list);
		ListView listView = pullToRefresh.getRefreshableView();
		cursor = getContentResolver().query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
		listView.setAdapter(new RssEntryAdapter(this, cursor, listView, R.layout.rss_entry_row, (byte) 0));
		listView.setOnItemClickListener(this);
		pullToRefresh.setOnRefreshListener(this);
		IntentFilter filter = new IntentFilter(RssService.ACTION_REFRESH_DONE);
		// From API 33 this flag marks the receiver as not exported, so only the app's own
		// broadcasts reach it.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(refreshDone, filter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(refreshDone, filter);
		}
		onRefresh();
	}

	@Override
	public void onRefresh() {
		startService(new Intent(this, RssService.class));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor entry = (Cursor) parent.getItemAtPosition(position);
		String link = entry.getString(entry.getColumnIndexOrThrow("link"));
		// valueOf throws if the string names no EntryAction constant.
		EntryAction action = EntryAction.valueOf(getString(R.string.rss_entry_action));
		switch (action) {
			case SHOW_RSS_CONTENT:
			case OPEN_LINK_IN_APP:
				Intent intent = new Intent(this, RSSClassicContentActivity.class);
				intent.putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, id);
				intent.putExtra(RSSClassicContentActivity.EXTRA_OPEN_LINK, action == EntryAction.OPEN_LINK_IN_APP);
				startActivity(intent);
				break;
			case OPEN_LINK_IN_BROWSER:
				IntentHelper.openInBrowser(this, link);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(refreshDone);
		// The cursor was opened in onCreate and belongs to this activity.
		cursor.close();
		super.onDestroy();
	}
}
