/*
 * Supplies a pager with one content fragment per cursor row. createFragment reads the row's title,
 * link and pubdate columns by name and gets the body through the activity's entry-content helper.
 * It passes these, with the activity's content style, to the fragment factory. The date is parsed
 * and shown relative to the current time.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssContentPagerAdapter extends CursorPagerAdapter {
	
	final RSSClassicContentActivity activity;

	public RssContentPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fragmentManager, Cursor cursor) {
		super(context, fragmentManager, cursor);
		this.activity = activity;
	}

	@Override
	public final Fragment createFragment(Cursor cursor) {
		String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		String content = RSSClassicContentActivity.getEntryContent(cursor);
		String dateStr = "";
		String pubdate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
		// A null, empty or unparsable pubdate leaves the date text empty.
		if ((pubdate != null) && !pubdate.equals("")) {
			Date parsedDate = RssDateUtils.parseDate(pubdate);
			Date today = new Date();
			if (parsedDate != null) {
				dateStr = RssDateUtils.formatRelative(parsedDate, today);
			}
		}
		return RSSContentFragment.newInstance(title, link, content, dateStr, activity.contentStyle);
	}
}
