/*
 * An empty marker interface with no methods.
 */
package com.mivorio.dev268340.app251265;

public interface PagerMarker {

}
