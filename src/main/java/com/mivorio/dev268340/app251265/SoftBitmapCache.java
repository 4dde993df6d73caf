/*
 * Stores each bitmap behind a SoftReference in a HashMap keyed by file name, so the collector may
 * clear bitmaps under memory pressure. containsBitmap can therefore be true while getBitmap
 * returns null, which is why callers check both.
 */
package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftBitmapCache implements BitmapCache {
  /**
   * Holds the bitmaps through soft references so memory intensive bitmaps can be discarded.
   */
  private final HashMap bitmaps;

  public SoftBitmapCache() {
    super();
    bitmaps = new HashMap();
  }

  @Override
  public final Bitmap getBitmap(String fileName) {
    // Precondition: fileName must have been put. For an unknown name, get yields null and
    // dereferencing it throws NullPointerException.
    return (Bitmap)(((SoftReference)(bitmaps.get(fileName))).get());
  }

  @Override
  public final void putBitmap(String fileName,
                       Bitmap bitmap) {
    SoftReference ref = new SoftReference(bitmap);
    bitmaps.put(fileName, ref);
  }

  @Override
  public final boolean containsBitmap(String fileName) {
    return bitmaps.containsKey(fileName);
  }
}
