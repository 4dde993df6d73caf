/*
 * Interface adding nothing beyond what ClassNameProvider declares.
 */
package com.mivorio.dev268340.app251265;

public interface PhotoPagerListener extends ClassNameProvider {
}
