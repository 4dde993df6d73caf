/*
 * Maps integer icon indices to drawables, so a cached icon is not loaded again.
 */
package com.mivorio.dev268340.app251265;

import android.graphics.drawable.Drawable;

public interface DrawableCache {
  Drawable getDrawable(int resId);
  void putDrawable(int resId, Drawable drawable);
  boolean containsDrawable(int resId);
}
