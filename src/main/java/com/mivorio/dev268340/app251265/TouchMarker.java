package com.mivorio.dev268340.app251265;

/**
 * Marker interface.
 */
public interface TouchMarker {
}
