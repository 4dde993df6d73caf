/*
 * List view inside a pull-to-refresh list. setEmptyView calls go to the owner, while onViewAction
 * applies an empty view to this ListView directly. getContextMenuInfo just calls the ListView
 * version, widened to public.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class PullToRefreshInnerListView extends ListView implements ViewActionListener {
	
	final PullToRefreshListView owner;

	public PullToRefreshInnerListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.owner = owner;
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	public void onViewAction(View emptyView) {
		super.setEmptyView(emptyView);
	}

	public void setEmptyView(View emptyView) {
		owner.setEmptyView(emptyView);
	}

}
