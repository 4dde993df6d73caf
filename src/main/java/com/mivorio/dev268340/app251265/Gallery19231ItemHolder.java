/*
 * Per-cell holder kept as a grid view's tag, so getView can reach the thumbnail view again.
 */
package com.mivorio.dev268340.app251265;

import android.widget.ImageView;

final class Gallery19231ItemHolder {
    ImageView thumbnail = null;
}
