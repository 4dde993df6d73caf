package com.mivorio.dev268340.app251265;

/**
 * Scroll direction for image movements.
 */
enum ScrollDirection {
    /**
     * No scrolling.
     */
    NONE,
    /**
     * Horizontal directions only; there is no vertical value.
     */
    LEFT,
    RIGHT
}
