package com.mivorio.dev268340.app251265;

/**
 * Opaque token; the shared instance is held by {@link SentinelTokenHolder}.
 */
public final class SentinelToken {
  private SentinelToken() {
  }

  /**
   * The byte argument is ignored; it only selects this package-level overload.
   */
  SentinelToken(byte b) {
    this();
  }
}
