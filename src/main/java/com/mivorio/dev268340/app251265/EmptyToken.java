package com.mivorio.dev268340.app251265;

/**
 * Opaque token; the shared instance is held by {@link EmptyTokenHolder}.
 */
public final class EmptyToken {
  /**
   * The byte argument is ignored; it only selects this package-level overload.
   */
  private EmptyToken() {
  }

  EmptyToken(byte b) {
    this();
  }
}
