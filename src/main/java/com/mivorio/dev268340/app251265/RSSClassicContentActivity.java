/*
 * Queries the same entries list as RSSClassicActivity, so page positions follow that list's rows,
 * and opens at the row whose _id came in EXTRA_ENTRY_ID. The share intent is built from the cursor
 * row of the current page, once when the menu is made and again on every page change. visible
 * follows onResume and onPause and is reported to the share provider through VisibilityChecker.
 */
package com.mivorio.dev268340.app251265;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The articles of the channel in the list's order, opened at the tapped one; swipes move between
 * them and the action bar shares the current one.
 */
public final class RSSClassicContentActivity extends ScreenActivity implements VisibilityChecker {
	static final String EXTRA_ENTRY_ID = "entry_id";
	// true: the pages load the entries' links instead of their stored content
	static final String EXTRA_OPEN_LINK = "open_link";

	String contentStyle;
	private Cursor cursor;
	private ViewPager pager;
	private ShareActionProvider shareProvider;
	private boolean visible;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content);
		contentStyle = getString(R.string.rss_content_style);
		cursor = getContentResolver().query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
		pager = (ViewPager) findViewById(R.id.rss_pager);
		pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
		// An id that is not found, including -1 when the extra is missing, leaves the pager at
		// page 0.
		long entryId = getIntent().getLongExtra(EXTRA_ENTRY_ID, -1);
		int idColumn = cursor.getColumnIndexOrThrow("_id");
		while (cursor.moveToNext()) {
			if (cursor.getLong(idColumn) == entryId) {
				pager.setCurrentItem(cursor.getPosition(), false);
				break;
			}
		}
		// Set after the first jump, so that jump fires no page change; the first share intent
		// comes from onCreateOptionsMenu.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateShareIntent();
			}
		});
	}

	/**
	 * The entry's content, or its summary where the content is empty.
	 */
	static String getEntryContent(Cursor cursor) {
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		// An empty content string falls back to the summary, which may itself be null.
		if (content == null || content.length() == 0) {
			content = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
		}
		return content;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		shareProvider = new ShareActionProvider(this);
		shareProvider.setVisibilityChecker(this);
		menu.add(R.string.rss_share).setActionProvider(shareProvider).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		updateShareIntent();
		return true;
	}

	private void updateShareIntent() {
		// Skipped until the menu exists; the cursor must be moved to the current page's row before
		// its columns are read, since the scan and the pages move it.
		if (shareProvider != null && cursor.moveToPosition(pager.getCurrentItem())) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, cursor.getString(cursor.getColumnIndexOrThrow("title")));
			share.putExtra(Intent.EXTRA_TEXT, cursor.getString(cursor.getColumnIndexOrThrow("link")));
			shareProvider.setShareIntent(share);
		}
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	protected void onResume() {
		super.onResume();
		visible = true;
	}

	@Override
	protected void onPause() {
		visible = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}
}
