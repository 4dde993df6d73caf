/*
 * Holds one row's title, subtitle and icon views together with the row position.
 */
package com.mivorio.dev268340.app251265;

import android.widget.ImageView;
import android.widget.TextView;

final class RowViewHolder {
    TextView titleView = null;
    TextView subtitleView = null;
    ImageView iconView = null;
    int position = 0;
}
