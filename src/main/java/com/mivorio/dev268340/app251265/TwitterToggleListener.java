/*
 * When the page changes, reads the toggle state and calls switchOn or switchOff on the
 * Twitter14507 screen to match.
 */
package com.mivorio.dev268340.app251265;

final class TwitterToggleListener implements PageChangeListener {
	final Twitter14507 twitter;
	
	TwitterToggleListener( Twitter14507 twitter ) {
		this.twitter = twitter;
	}

	@Override
	public void onPageChanged() {
		if ( twitter.toggle.isOn() ) {
			twitter.switchOn();
		} else {
			twitter.switchOff();
		}
	}

}
