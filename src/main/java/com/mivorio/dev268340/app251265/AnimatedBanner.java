/*
 * Abstract base for a banner that inflates a subclass layout into a container and can slide it
 * away after a delay. Subclasses decide whether it may appear (canShow), which layout to use
 * (getLayoutId) and how to fill the inflated view (initView). show calls createView and adds the
 * result to the container. For UP or DOWN, when auto-hide is enabled for the activity, it
 * schedules a 500 ms slide-out to start 20 seconds later. The lifecycle hooks are empty by
 * default, so subclasses override only the ones they need.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

public abstract class AnimatedBanner {
	protected abstract boolean canShow();
	protected abstract int getLayoutId();
	protected abstract boolean initView(View view);
	
	protected void onResume(Activity activity) {
	}
	protected void onPause(Activity activity) {
	}
	protected void onDestroy(Activity activity) {
	}
	
	protected void onAttached(Activity activity) {
	}
	
	/**
	 * Returns null when canShow is false or no inflater is given. The layout is inflated with no
	 * parent, so it takes no layout params until a container adds it. The boolean from initView is
	 * ignored, and the view is returned either way.
	 */
	public View createView(LayoutInflater inflater) {
    	int layout = getLayoutId();
    	if (canShow() && inflater != null) {
    		View newView = inflater.inflate(layout, null);
    		if (newView != null) {
    			initView(newView);
    		}
    		return newView;
    	}
    	
    	return null;
	}
	
	/**
	 * Returns true as soon as the view has been added, even when auto-hide is off and no animation
	 * is scheduled. Returns false only when activity or container is null, or when createView
	 * produced nothing, and in those cases nothing is added.
	 */
	public boolean show(Activity activity, ViewGroup container, SlideDirection direction) {
    	if (activity != null && container != null) {
    		View newView = createView(activity.getLayoutInflater());
    		if (newView != null) {
    			container.addView(newView);
        		
    	    	switch (direction) {
	    	    	case UP:
	    	    		if (!ActivityUtils.isAutoHideEnabled(activity)) {
	    	    			return true;
	    	    		}
	    	    		Handler h = new Handler();
	    	    		// Moves the view from where it sits to one full height of itself upward
	    	    		// (toYDelta -1.0 relative to self), so it ends just past the top of its
	    	    		// own bounds.
	    	    		TranslateAnimation slide = new TranslateAnimation(
	    	    		        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
	    	    		        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
	    	    		        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
	    	    		        TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
	    	    		slide.setDuration(500);
	    	    		// A factor of 1.0 gives the plain quadratic ease-in, so the slide starts
	    	    		// slowly and speeds up over the 500 ms.
	    	    		slide.setInterpolator(new AccelerateInterpolator(1.0f));
	    	    		slide.setAnimationListener(new HideOnAnimationEnd(newView));
	    				// The Handler is bound to the looper of the thread that calls show, so the
	    				// animation starts on that thread 20000 ms after the view was added.
	    				h.postDelayed(new DelayedAnimationStarter(newView, slide), 20000);
	    				break;
	    			case DOWN:
	    	    		if (!ActivityUtils.isAutoHideEnabled(activity)) {
	    	    			return true;
	    	    		}
	    	    		Handler h2 = new Handler();
	    	    		// Mirror of the UP case: toYDelta +1.0 moves the view down by its own
	    	    		// height, with the same duration, interpolator and end listener.
	    	    		TranslateAnimation slideBack = new TranslateAnimation(
	    	    		        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
	    	    		        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
	    	    		        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
	    	    		        TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
	    	    		slideBack.setDuration(500);
	    	    		slideBack.setInterpolator(new AccelerateInterpolator(1.0f));
	    	    		slideBack.setAnimationListener(new HideOnAnimationEnd(newView));
	    				h2.postDelayed(new DelayedAnimationStarter(newView, slideBack), 20000);
	    				break;
					default:
						break;
					}
    			
    			return true;
    		}
    	}
    	
    	return false;
	}
	
	boolean shown = false;
	FallbackListener fallbackListener;
}
