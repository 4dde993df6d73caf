/*
 * Two directions for moving between pages: previous and next.
 */
package com.mivorio.dev268340.app251265;

enum PageDirection {
	TO_PREVIOUS,
	TO_NEXT
}
