package com.mivorio.dev268340.app251265;

/**
 * Holds the shared {@link EmptyToken} instance.
 */
final class EmptyTokenHolder {
  /**
   * Created once, when this holder class is first initialised, and shared by every caller.
   */
  public static final EmptyToken token = new EmptyToken((byte) 0);
}
