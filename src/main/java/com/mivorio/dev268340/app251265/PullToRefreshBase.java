/*
 * Lays out a header and a frame holding the refreshable view, and pushes the header above the top
 * with a negative top padding equal to its measured height. Touches are intercepted once a
 * downward drag passes the touch slop while isReadyForPull holds. onTouchEvent then scrolls the
 * layout by half the drag and switches state at the header's height. Releasing past that height
 * enters REFRESHING, holds the header in view and calls the listener. onRefreshComplete slides the
 * header back to 0, with one HeaderScrollAnimator moving it at a time.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A PullToRefreshHeader above a refreshable view. The header sits above the top edge (negative top
 * padding) and a pull down at the view's top scrolls it in.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		public void onRefresh();
	}

	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;
	// the header moves half the distance of the finger
	private static final float FRICTION = 2.0f;

	final T refreshableView;
	final PullToRefreshHeader header;
	final int headerHeight;
	/**
	 * Changed only in onTouchEvent and onRefreshComplete; REFRESHING blocks new pulls until
	 * onRefreshComplete.
	 */
	int state = PULL_TO_REFRESH;
	private final Handler handler = new Handler();
	private final int touchSlop;
	private HeaderScrollAnimator animator;
	private OnRefreshListener onRefreshListener;
	private float initialY;
	private boolean dragging;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		header.showPullState();
		addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Measured with no limit so the header's natural height is known before layout, for the
		// padding and the pull threshold.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		// A scrollY of -headerHeight brings the hidden header fully into view.
		setPadding(0, -headerHeight, 0, 0);
		refreshableView = createRefreshableView(context, attrs);
		FrameLayout holder = new FrameLayout(context);
		holder.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Height 0 with weight 1 gives the holder all the remaining height.
		addView(holder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * True while the refreshable view shows its top.
	 */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	/**
	 * Slides the header away after a refresh.
	 */
	public final void onRefreshComplete() {
		// Does nothing in PULL_TO_REFRESH, so a repeated call has no effect.
		if (state != PULL_TO_REFRESH) {
			state = PULL_TO_REFRESH;
			header.showPullState();
			smoothScrollTo(0);
		}
	}

	private void smoothScrollTo(int y) {
		// Stops any running slide, so two never move the header at once.
		if (animator != null) {
			animator.stop();
		}
		animator = new HeaderScrollAnimator(this, handler, getScrollY(), y);
		handler.post(animator);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			initialY = event.getY();
			dragging = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !dragging && state != REFRESHING
				&& event.getY() - initialY > touchSlop && isReadyForPull()) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// an empty view lets the down event through to here; keep the gesture while a pull may start
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			onInterceptTouchEvent(event);
			return state != REFRESHING && isReadyForPull();
		}
		// Events from a gesture that has not started a drag go elsewhere, unless this event starts
		// one.
		if (!dragging && !onInterceptTouchEvent(event)) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// The scroll is half the downward drag, made negative, and 0 for upward moves: a 300
			// px drag gives -150, which with a 100 px header turns the state to
			// RELEASE_TO_REFRESH.
			int scroll = Math.round(Math.min(initialY - event.getY(), 0) / FRICTION);
			setHeaderScroll(scroll);
			if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
				state = RELEASE_TO_REFRESH;
				header.showReleaseState();
			} else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
				state = PULL_TO_REFRESH;
				header.reverseToPullState();
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			dragging = false;
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				header.showRefreshingState();
				// The header stays fully shown while refreshing.
				smoothScrollTo(-headerHeight);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
			} else {
				smoothScrollTo(0);
			}
		}
		return true;
	}
}
