package com.mivorio.dev268340.app251265;

import android.widget.ImageView;

/**
 * Image View holder class.
 */
final class ImageViewHolder
{
    /**
     * Starts null; the holder carries a single image view reference.
     */
    ImageView imageView = null;
}
