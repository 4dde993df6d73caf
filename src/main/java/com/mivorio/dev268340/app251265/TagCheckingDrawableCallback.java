package com.mivorio.dev268340.app251265;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Wraps a SoftReference<ImageView> and a tag value so we can check whether the loaded image
 * still belongs on the ImageView it was requested for (its tag must still equal the value).
 */
public final class TagCheckingDrawableCallback implements DrawableCallback {
  /**
   * This is a soft reference so the callback does not keep the view alive; a collected view drops
   * the drawable.
   */
  private final SoftReference imageViewRef;
  /**
   * Compared by value against the view's Integer tag at delivery; for example, a tag of 7 matches
   * only a request made with 7.
   */
  private final int requestTag;

  public TagCheckingDrawableCallback(ImageView image, int tag) {
    imageViewRef = new SoftReference(image);
    requestTag = tag;
  }

  @Override
  public final void onDrawableLoaded(Drawable drawable) {
    // check the tags, only update if they match
    // 1. see if the ImageView is still alive
    ImageView imageView = (ImageView)imageViewRef.get();
    if (imageView != null) {
      // 2. check the tag expected to still be on the ImageView
      Object tag = imageView.getTag();

      // A null tag or a tag that is not an Integer counts as a mismatch, so the drawable is
      // dropped.
      if (tag != null) {
        if (tag instanceof Integer) {
          int tagInt = ((Integer)tag).intValue();

          if (tagInt == requestTag) {
            // 2.a all conditions met, update the ImageView
            // clear the tag, the request has been served
            imageView.setTag(null);

            // update the drawable
            imageView.setImageDrawable(drawable);
          }
        }
      }
    }
  }
}
