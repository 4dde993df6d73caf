/*
 * Process-wide mutable sort and view settings, with debug mode always reported off.
 */
package com.mivorio.dev268340.app251265;

final public class ViewFlags {
	public static int sortOrder = 0;
	public static int viewMode = 0;
	
	public static boolean isDebugEnabled() {
		return false;
	}

}
