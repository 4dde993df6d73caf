/*
 * An empty final class that declares no members.
 */
package com.mivorio.dev268340.app251265;

public final class RssFeedHelper {
	
}
