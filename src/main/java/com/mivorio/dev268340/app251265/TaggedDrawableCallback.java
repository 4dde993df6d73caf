package com.mivorio.dev268340.app251265;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Callback implementation for image views.
 */
public final class TaggedDrawableCallback implements AsyncImageCallback {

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
     *
     * @param image The target image view.
     * @param tag   Tag to match after loading.
     */
    public TaggedDrawableCallback(ImageView image, String tag) {
        this.viewRef = new SoftReference(image);
        this.expectedTag = tag;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        ImageView view = (ImageView) viewRef.get();
        if (view != null) {
            // The cast expects any tag to be a String. A null tag, left by a cache hit or an earlier
            // result, matches no request.
            String tag = (String) view.getTag();
            boolean tagMatch = tag != null && tag.equalsIgnoreCase(expectedTag);

            if (tagMatch) {
                view.setImageDrawable(drawable);
                // Once the tag is cleared, later callbacks for this view no longer match.
                view.setTag(null);
            }
        }
    }
}
