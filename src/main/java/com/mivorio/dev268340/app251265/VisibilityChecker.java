package com.mivorio.dev268340.app251265;

/**
 * Single-method check that ShareVisibilityAdapter asks before accepting a chosen activity.
 */
public interface VisibilityChecker {
	public boolean isVisible();
}
