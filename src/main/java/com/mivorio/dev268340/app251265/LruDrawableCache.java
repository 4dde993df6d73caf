/*
 * Adapts Picasso's string-keyed bitmap LruCache to DrawableCache by using each id's decimal string
 * as the key. Drawables are stored as bitmaps and come back as new BitmapDrawables built with the
 * resources of a weakly held context. getDrawable returns null when the key is absent or that
 * context has been collected. containsDrawable reports presence by fetching the bitmap, so it
 * costs a full cache lookup.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {
  private final LruCache cache;
  private WeakReference contextRef = null;

  public LruDrawableCache(Context context) {
    cache = new LruCache(context);

    contextRef = new WeakReference(context);
  }

  @Override
  public final Drawable getDrawable(int resId) {
    Bitmap b = cache.get(Integer.toString(resId));
    Resources r = null;

    if (contextRef != null) {
      Context c = (Context)contextRef.get();

      if (c != null) {
        // get the resources
        r = c.getResources();
      }
    }

    // Both the bitmap and the resources are needed, so a cached bitmap still yields null once the
    // context is gone.
    if (b != null && r != null) {
      return new BitmapDrawable(r, b);
    } else {
      return null;
    }
  }

  @Override
  public final void putDrawable(int resId, Drawable drawable) {
    Bitmap image = null;

    if (drawable instanceof BitmapDrawable) {
      image = ((BitmapDrawable)drawable).getBitmap();
    } else {
      // Drawables without a bitmap are rasterized at their intrinsic size, with non-positive sizes
      // clamped to 1. For example, a drawable reporting -1 by -1 becomes a 1x1 bitmap.
      int intrinsicWidth = drawable.getIntrinsicWidth();
      int intrinsicHeight = drawable.getIntrinsicHeight();
      int picWidth = intrinsicWidth > 0 ? intrinsicWidth : 1;
      int picHeight = intrinsicHeight > 0 ? intrinsicHeight : 1;
      image = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(image);

      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

      drawable.draw(canvas);
    }

    if (image != null) {
      cache.set(Integer.toString(resId), image);
    }
  }

  @Override
  public final boolean containsDrawable(int resId) {
    return cache.get(Integer.toString(resId)) != null;
  }
}
