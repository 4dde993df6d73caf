/*
 * An empty package-private class that declares no members.
 */
package com.mivorio.dev268340.app251265;

final class EntryActionSwitchMap {
}
