package com.mivorio.dev268340.app251265;

import android.view.ViewTreeObserver;
import android.widget.GridView;

/**
 * Picks the number of grid columns once the dashboard grid has been laid out.
 */
final class GridColumnsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final Dashboard_000 dashboard;

    GridColumnsLayoutListener(Dashboard_000 dashboard_)
    {
        dashboard = dashboard_;
    }

    @Override
    public final void onGlobalLayout()
    {
        // This runs after layout, so the grid already has its real width. Before layout the width
        // would read zero.
        final GridView gridView = (GridView)dashboard.findViewById(R.id.gridview);
        if(gridView == null)
            return;

        // only needed once, so stop listening
        gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // now check the width in pixels and setNumColumns accordingly
        if (gridView.getWidth() > 1000) {
            // A grid wider than 1000 pixels gets three columns; exactly 1000 or less gets two.
            gridView.setNumColumns(3);
        }
        else {
            gridView.setNumColumns(2);
        }
    }

}
