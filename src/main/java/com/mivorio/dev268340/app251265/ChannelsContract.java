/*
 * Holds the content URI that addresses the channels table of the feed content provider.
 */
package com.mivorio.dev268340.app251265;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev268340.app251265.provider.RSSFeed/channels");
}
