package com.mivorio.dev268340.app251265;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * {@link Animation.AnimationListener} that hides a single {@link View} when the animation ends.
 */
final class HideOnAnimationEnd implements Animation.AnimationListener
{
    final WeakReference viewRef;
    final int visibility;

    public HideOnAnimationEnd(View view){
        // The weak reference keeps this listener from holding the view alive; if the view has been
        // collected, the end callback does nothing.
        viewRef = new WeakReference<>(view);
        // GONE also removes the view from layout, not just from sight.
        visibility    =  View.GONE;
    }

    @Override
    public void onAnimationRepeat(Animation animation){}

    /**
     * Set the visibility state of the view when the animation ends
     */
    @Override
    public final void onAnimationEnd(Animation animation){
        View v = (View) viewRef.get();
        if(v != null){ v.setVisibility(visibility); }
    }

    @Override
    public void onAnimationStart(Animation animation){}

}
