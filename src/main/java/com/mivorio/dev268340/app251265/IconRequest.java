package com.mivorio.dev268340.app251265;

/**
 * Encapsulates the request for an icon to be loaded in the background
 * thread.  An icon may be cached, or a new drawable needs to be loaded.
 * Either way the callback is invoked on the main thread,
 * so we record all the information to enable this operation.
 */
final class IconRequest {
  final IconLoader owner;
  /**
   * iconIndex and callback are assigned after construction; the worker reads them when it
   * processes the request.
   */
  public int iconIndex;
  public DrawableCallback callback;

  private IconRequest(IconLoader owner) {
    this.owner = owner;
  }

  /**
   * The byte argument is ignored and only selects this overload.
   */
  IconRequest(IconLoader owner, byte b) {
    this(owner);
  }
}
