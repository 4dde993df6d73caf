/*
 * Callback interface with a single notification that the current page changed.
 */
package com.mivorio.dev268340.app251265;

public interface PageChangeListener {
	
	public void onPageChanged();

}
