/*
 * Caches a row's child views and its entry ID, filled by newView and bindView so rows need no
 * repeated view lookups.
 */
package com.mivorio.dev268340.app251265;

import android.widget.ImageView;
import android.widget.TextView;

public final class RssEntryViewHolder {

	TextView  titleView = null;
	TextView  descriptionView = null;
	TextView  dateView = null;
	ImageView thumbnailView = null;
	int       entryId = 0;
	
	protected RssEntryViewHolder() {
	}
}
