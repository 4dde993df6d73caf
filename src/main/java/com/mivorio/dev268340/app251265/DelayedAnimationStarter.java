package com.mivorio.dev268340.app251265;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Runnable that starts the given animation on the given view, if both are non-null,
 * the view is still alive and the view is not gone.
 */
final class DelayedAnimationStarter implements Runnable {
  /**
   * This is a weak reference so a pending post does not keep the view alive; once the view has
   * been collected, run does nothing.
   */
  private final WeakReference viewRef;
  private final Animation animation;

  public DelayedAnimationStarter(View view, Animation animation) {
    this.viewRef = new WeakReference(view);
    this.animation = animation;
  }

  @Override
  public final void run() {
    View view = (View)viewRef.get();
    if (view != null && animation != null && view.getVisibility() != View.GONE) {
      view.startAnimation(animation);
    }
  }
}
