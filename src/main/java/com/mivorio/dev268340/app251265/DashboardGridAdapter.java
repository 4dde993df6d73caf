/*
 * Grid adapter for dashboard buttons. Titles and subtitles come from string-array resources
 * indexed by position, and the icons load in the background through an IconLoader backed by an LRU
 * drawable cache. getView reuses a view holder stored in the row's tag. It shows a cached icon at
 * once, or else queues an IconRequest with a position-bound callback and makes sure the loader's
 * worker thread is running. release recycles icons and styled attributes, and updateResources
 * reloads the icons from new Resources.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class DashboardGridAdapter extends BaseAdapter {
    protected final LayoutInflater inflater;
    protected int rowLayoutId;
    protected int thumbnailId;
    protected int subtitleId;
    protected int titleId;
    private IconLoader imageLoader = null;
    private Bitmap placeholder = null;
    private final boolean showSubtitles;
    private TypedArray styledAttributes;
    private int accentColor;
    private final Context context;
    private String[] titles;
    private String[] subtitles;

    public DashboardGridAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        rowLayoutId = R.layout.mivorio_dashboard_buttongrid_row;
        thumbnailId = R.id.dashboard_thumbnail;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;
        showSubtitles = true;
        String tmpTitles[] = null;
        String tmpSubtitles[] = null;
        // When getResources returns null, titles stays null and getCount cannot work, so a Context
        // with resources is a precondition. The subtitles array must be at least as long as
        // titles, because getView indexes both with the same position.
        Resources res = context.getResources();
        if (res != null) {
            tmpTitles = res.getStringArray(R.array.activity_000_titles);
            tmpSubtitles = res.getStringArray(R.array.activity_000_subtitles);
            imageLoader = new IconLoader(new LruDrawableCache(context), context);
            try {
                // If the color resource is missing, or there are no Resources at all, the fixed
                // ARGB constant is used instead.
                accentColor = res.getColor(R.color.secondary_color);
            } catch (Resources.NotFoundException ex) {
                accentColor = 0xFF0084C1;
            }
        } else {
            accentColor = 0xFF0084C1;
        }
        titles = tmpTitles;
        subtitles = tmpSubtitles;
    }
    /**
     * Frees the cached icons and any styled attributes. Call it once the grid no longer uses this
     * adapter.
     */
    public final void release() {
        if (styledAttributes != null) {
            styledAttributes.recycle();
        }
        if (imageLoader != null) {
            imageLoader.recycleIcons();
        }
    }
    /**
     * Does nothing when the context is null or no loader was created. Otherwise the loader reloads
     * its icons from the given context's Resources.
     */
    public final void updateResources(Context context) {
        if (context != null && imageLoader != null) {
            Resources res = context.getResources();
            if (res != null) {
                imageLoader.reloadIcons(res);
            }
        }
    }
    @Override
    public final int getCount() {
        return titles.length;
    }
    @Override
    public final Object getItem(int position) {
        // No data object is exposed; callers work with the position, which is also the item ID.
        return null;
    }
    @Override
    public final long getItemId(int position) {
        // IDs equal positions and are reported as stable, which holds because the title and
        // subtitle arrays never change after construction.
        return position;
    }
    @Override
    public final boolean hasStableIds() {
        return true;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            // Inflated with attachToRoot false, so the parent's layout params apply while the grid
            // itself attaches the row.
            row = inflater.inflate(rowLayoutId, parent, false);

            if (row != null) {
                RowViewHolder rowHolder = new RowViewHolder();

                rowHolder.titleView = (TextView) row.findViewById(titleId);
                rowHolder.subtitleView = (TextView) row.findViewById(subtitleId);
                rowHolder.iconView = (ImageView) row.findViewById(thumbnailId);

                row.setTag(rowHolder);
            }
        }

        if (row != null) {
            RowViewHolder rowHolder = (RowViewHolder) row.getTag();

            if (rowHolder != null) {
                if (rowHolder.iconView != null) {
                    TagCheckingDrawableCallback iconCallback = new TagCheckingDrawableCallback(rowHolder.iconView, position);

                    // The position tag stays on the icon view only while a load is pending and is
                    // cleared below once a cached drawable is shown. This way a recycled view
                    // carries the position it was last bound to.
                    rowHolder.iconView.setTag(Integer.valueOf(position));
                    IconLoader loader = imageLoader;
                    Drawable drawable = null;
                    // getDrawable may still return null even after containsDrawable, so the null
                    // check below decides whether a request is queued.
                    if (loader.cache.containsDrawable(position)) {
                        drawable = loader.cache.getDrawable(position);
                    }
                    if (drawable == null) {
                        // Not cached yet: queue a request and make sure the worker thread runs
                        IconRequest request = new IconRequest(loader, (byte) 0);
                        request.iconIndex = position;
                        request.callback = iconCallback;
                        // Locking the pending list makes adding the request and checking or
                        // replacing the worker one step with respect to other code that locks the
                        // same list.
                        synchronized (loader.pendingRequests) {
                            loader.pendingRequests.add(request);
                            // A Thread can be started only once. A finished or ending worker is
                            // replaced with a new thread running the same runnable, and a live
                            // one is left alone.
                            if (loader.workerThread.getState() == Thread.State.NEW) {
                                loader.workerThread.start();
                            } else if (loader.workerThread.getState() == Thread.State.TERMINATED || loader.workerEnding) {
                                // workerEnding is reset before the replacement thread starts, so
                                // the next queued request sees a live worker and does not start
                                // yet another thread.
                                loader.workerEnding = false;
                                loader.workerThread = new Thread(loader.worker);
                                loader.workerThread.start();
                            }
                        }
                    }
                    if (drawable != null) {
                        rowHolder.iconView.setImageDrawable(drawable);
                        rowHolder.iconView.setTag(null);
                    } else {
                        // Clears any icon left over from a recycled row while the request for this
                        // position is still pending.
                        rowHolder.iconView.setImageBitmap(null);
                    }
                }

                if (rowHolder.subtitleView != null) {
                    // The text is set even when the view is hidden. The subtitle is shown only
                    // when subtitles are enabled and the string is not empty; for example, an
                    // entry of "" at position 3 makes that row's subtitle GONE, so it takes no
                    // space.
                    String subtitle = subtitles[position];
                    rowHolder.subtitleView.setText(subtitle);
                    
                    if (showSubtitles && !subtitle.equals("")) {
                        rowHolder.subtitleView.setVisibility(View.VISIBLE);
                    } else {
                        rowHolder.subtitleView.setVisibility(View.GONE);
                    }
                }

                if (rowHolder.titleView != null) {
                	rowHolder.titleView.setText(titles[position]);
                }
            }
        }
        return row;
    }
}
