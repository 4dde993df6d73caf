/*
 * Animates a header scroll from one Y offset to another over about 190 ms by reposting itself on a
 * Handler every 16 ms. The first run only records the start time. Each later run eases the elapsed
 * fraction with an accelerate-decelerate curve and passes the resulting Y to the owner's
 * setHeaderScroll. Reposting stops once the end Y is reached or stop is called.
 */
package com.mivorio.dev268340.app251265;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollAnimator implements Runnable {
	
	final PullToRefreshBase base;

	private final Interpolator interpolator;
	private boolean mContinue = true;
	private int mCurrentY = -1;
	private final int mEndY;
	private final int mFromY;
	private final Handler mHandler;
	private long mStartTime = -1L;

	public HeaderScrollAnimator(PullToRefreshBase pullToRefresh, Handler handler, int fromY, int toY) {
		super();
		base = pullToRefresh;
		this.interpolator = new AccelerateDecelerateInterpolator();
		this.mHandler = handler;
		this.mFromY = fromY;
		this.mEndY = toY;
	}

	public final void stop() {
		this.mContinue = false;
		this.mHandler.removeCallbacks(this);
	}

	public final void run() {
		if (this.mStartTime == -1L) {
			this.mStartTime = System.currentTimeMillis();
		} else {
			// Elapsed time is scaled to 0..1000 over 190 ms. After 95 ms it is 500, and the curve
			// at 0.5 gives half the distance. Clamping holds later frames at 1000, which lands
			// exactly on the end Y.
			long normalizedTime = Math.max(Math.min(1000L * (System.currentTimeMillis() - this.mStartTime) / 190L, 1000L), 0L);
			int deltaY = Math.round( (this.mFromY - this.mEndY) * this.interpolator.getInterpolation(normalizedTime / 1000.0F));
			this.mCurrentY = this.mFromY - deltaY;
			base.setHeaderScroll(this.mCurrentY);
		}
		if ((this.mContinue) && (this.mEndY != this.mCurrentY)) {
			this.mHandler.postDelayed(this, 16L);
		}
	}
}
