/*
 * Three entry actions: show the feed content, or open the link in-app or in a browser.
 */
package com.mivorio.dev268340.app251265;

public enum EntryAction {
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER;
}
