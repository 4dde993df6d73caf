package com.mivorio.dev268340.app251265;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Callback implementation for image views.
 */
public final class TaggedImageCallback implements BitmapCallback
{
    /**
     * Reference to image view instance.
     */
    private final SoftReference viewRef;

    /**
     * Tag the image view must still carry for the result to be applied.
     */
    private final String expectedTag;

    /**
     * Ctor.
     * @param image The target image view.
     * @param tag Tag to match after loading.
     */
    public TaggedImageCallback(ImageView image, String tag)
    {
        // A soft reference, so a pending load does not by itself keep the view reachable.
        this.viewRef = new SoftReference(image);
        this.expectedTag = tag;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable bitmap)
    {
        ImageView view = (ImageView)viewRef.get();
        if(view != null)
        {
            Object tag = view.getTag();
            boolean tagMatch;
            // Only a String tag can match, compared ignoring case; a null or non-String tag blocks
            // the result.
            if (tag != null && tag instanceof String) {
                String tagStr = (String) tag;
                tagMatch = tagStr != null ? tagStr.equalsIgnoreCase(expectedTag) : true;
            } else {
                tagMatch = false;
            }

            if (tagMatch) {
                // tag matches - set drawable and clear tag
                view.setImageDrawable(bitmap);
                // After clearing, this view no longer matches any later String tag check.
                view.setTag(null);
            }
        }
    }
}
