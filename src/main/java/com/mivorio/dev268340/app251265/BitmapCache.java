/*
 * Maps asset file names to decoded bitmaps, so loading can be skipped for names already stored.
 */
package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;

public interface BitmapCache {
  Bitmap getBitmap(String fileName);
  void putBitmap(String fileName, Bitmap bitmap);
  boolean containsBitmap(String fileName);
}
