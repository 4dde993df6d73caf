/*
 * Holds content URIs for feed entries: one that callers extend with an entry ID to address a
 * single entry, and one for the entry list.
 */
package com.mivorio.dev268340.app251265;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntriesContract implements BaseColumns {
	public static final Uri ENTRIES_URI = Uri.parse("content://com.mivorio.dev268340.app251265.provider.RSSFeed/entries");
	public static final Uri ENTRIES_LIST_URI = Uri.parse("content://com.mivorio.dev268340.app251265.provider.RSSFeed/entrieslist");
}
