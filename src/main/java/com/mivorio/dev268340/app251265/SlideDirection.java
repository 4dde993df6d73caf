/*
 * Names the two ways a hiding banner slides, each by its own height.
 */
package com.mivorio.dev268340.app251265;

/**
 * Where a banner slides when it hides itself: up or down by its own height.
 */
public enum SlideDirection {
	UP,
	DOWN
}
