package com.mivorio.dev268340.app251265;

/**
 * Holds one queued asset load; the worker opens path through the app's assets.
 */
final class BitmapRequest {
  final ImageLoader owner;
  final String path;
  final BitmapCallback callback;

  /**
   * Creates a BitmapRequest with the given path and callback.
   *
   * @param owner    the ImageLoader that queued the request
   * @param path     asset path and file name of the image
   * @param callback the BitmapCallback to receive the bitmap when it has
   *                 been loaded
   */
  public BitmapRequest(ImageLoader owner, String path, BitmapCallback callback) {
    this.owner = owner;
    this.path = path;
    this.callback = callback;
  }
}
