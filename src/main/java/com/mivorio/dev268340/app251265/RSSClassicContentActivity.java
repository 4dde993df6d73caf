package com.mivorio.dev268340.app251265;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

/**
 * The articles of the channel in the list's order, opened at the tapped one; swipes move between
 * them.
 */
public final class RSSClassicContentActivity extends ScreenActivity {
	static final String EXTRA_ENTRY_ID = "entry_id";
	// true: the pages load the entries' links instead of their stored content
	static final String EXTRA_OPEN_LINK = "open_link";

	String contentStyle;
	private Cursor cursor;
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content);
		contentStyle = getString(R.string.rss_content_style);
		cursor = getContentResolver().query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
		pager = (ViewPager) findViewById(R.id.rss_pager);
		pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
		long entryId = getIntent().getLongExtra(EXTRA_ENTRY_ID, -1);
		int idColumn = cursor.getColumnIndexOrThrow("_id");
		while (cursor.moveToNext()) {
			if (cursor.getLong(idColumn) == entryId) {
				pager.setCurrentItem(cursor.getPosition(), false);
				break;
			}
		}
	}

	/**
	 * The entry's content, or its summary where the content is empty.
	 */
	static String getEntryContent(Cursor cursor) {
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		if (content == null || content.length() == 0) {
			content = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
		}
		return content;
	}

	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}
}
