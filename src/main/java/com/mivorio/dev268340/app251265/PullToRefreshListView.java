/*
 * Uses a PullToRefreshInnerListView as the refreshable view, and allows a pull only while the list
 * shows its first row at its top edge.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public final class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new PullToRefreshInnerListView(this, context, attrs);
		// the attributes carry this view's id; the list gets its own
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected boolean isReadyForPull() {
		View first = refreshableView.getChildAt(0);
		// A list with no children also counts as being at its top.
		return refreshableView.getFirstVisiblePosition() == 0
				&& (first == null || first.getTop() >= refreshableView.getPaddingTop());
	}

	/**
	 * Puts the empty view beside the list, which shows it while it has no rows.
	 */
	public final void setEmptyView(View emptyView) {
		// The empty view is moved out of any parent into the list's holder frame, then passed to
		// the list through ViewActionListener.
		if (emptyView.getParent() != null) {
			((ViewGroup) emptyView.getParent()).removeView(emptyView);
		}
		((ViewGroup) refreshableView.getParent()).addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		((ViewActionListener) refreshableView).onViewAction(emptyView);
	}
}
