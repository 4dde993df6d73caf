/*
 * Holds the row's views, found once per inflated row, so getView can refill them without repeated
 * lookups.
 */
package com.mivorio.dev268340.app251265;

import android.widget.ImageView;
import android.widget.TextView;

final class TweetViewHolder {
    TextView nameView = null;
    TextView screenNameView = null;
    TextView textView = null;
    TextView dateView = null;
    ImageView thumbView = null;
    int rowState = 0;
}
