package com.mivorio.dev268340.app251265;

/**
 * Holds the shared {@link SentinelToken} instance.
 */
final class SentinelTokenHolder {
  /**
   * Created once, when this holder class is first initialised, and shared by every caller.
   */
  public static final SentinelToken token = new SentinelToken((byte) 0);
}
