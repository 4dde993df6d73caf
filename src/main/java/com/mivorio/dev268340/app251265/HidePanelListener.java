/*
 * Hides the given SlidingPanel by setting it to GONE once its animation ends. The start and repeat
 * callbacks do nothing, and the panel is held by a plain reference.
 */
package com.mivorio.dev268340.app251265;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelListener implements Animation.AnimationListener {
	
    final SlidingPanel panel;
    
    HidePanelListener( SlidingPanel panel ) {
    	this.panel = panel;
    }
 
    @Override
    public final void onAnimationEnd(Animation animation) {
    	panel.setVisibility(View.GONE);
    }
	
	@Override
	public void onAnimationRepeat(Animation animation) {
    }
    
	@Override
	public void onAnimationStart(Animation animation) {
    }
    
}
