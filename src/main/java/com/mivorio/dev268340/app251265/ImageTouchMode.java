package com.mivorio.dev268340.app251265;

/**
 * Mode of image / touch handling.
 */
public enum ImageTouchMode {
    /**
     * ordinal() follows declaration order, so reordering changes those values.
     */
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
