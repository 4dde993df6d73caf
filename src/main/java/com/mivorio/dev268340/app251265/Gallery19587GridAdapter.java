/*
 * Feeds a grid of Gallery19587 thumbnails, one cell per name in a string-array resource, with each
 * cell a square ImageView. getView reuses or inflates the cell, builds the thumbnail path from the
 * name and asks ImageLoader for it. A bitmap returned at once is set directly; otherwise the view
 * keeps the path as its tag, the same string given to the TaggedImageCallback.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class Gallery19587GridAdapter extends BaseAdapter {

    final Gallery19587 gallery;
    private Context context;
    private final LayoutInflater inflater;
    private ImageLoader imageLoader = null;
    int indexFilesResId = R.array.Gallery19587_photo_index_files;
    Resources resources;
    String[] indexFiles;

    public Gallery19587GridAdapter(Gallery19587 gallery_, Context context_) {
        gallery = gallery_;
        resources = gallery.getResources();
        indexFiles = resources.getStringArray(indexFilesResId);
        context = context_;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.create(context);
    }

    @Override
    public int getCount()
    {
        return indexFiles.length;
    }

    @Override
    public Object getItem(int position)
    {
        // Cells carry no data object; they are identified only by position, which getItemId
        // returns as the id.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        View vi = null;

        if(position < 0)
            return vi;

        if (view == null) {
            if (inflater != null) {
                vi = inflater.inflate(R.layout.index_grid_entry, parent, false);
                if(vi != null) {

                    ImageViewHolder holder = new ImageViewHolder();
                    holder.imageView = (ImageView) vi.findViewById(R.id.thumbnail);

                    // Width and height both come from gallery.thumbnailSize, so every cell is
                    // square.
                    holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));

                    vi.setTag(holder);
                }
            }
        } else {
            vi = view;
        }

        if(vi == null)
            return vi;

        ImageViewHolder holder = (ImageViewHolder)vi.getTag();

        if(holder == null || holder.imageView == null) {
            return vi;
        }

        // path of the thumbnail for this position
        String baseUrl = "Gallery19587/";
        // For example, a name a.jpg gives the tag Gallery19587/gallery_251265_268340_19587/a.jpg.
        final String tag = baseUrl + "gallery_251265_268340_19587/" + indexFiles[position];
        TaggedImageCallback tic = new TaggedImageCallback(holder.imageView, tag);
        // The tag is set before load, so a recycled cell's tag is overwritten with the new
        // position's path before any image request is made.
        holder.imageView.setTag(tag);

        BitmapDrawable image = imageLoader.load(tag, tic);

        if(image != null) {
            holder.imageView.setImageDrawable(image);
            // drop reference to tagged image because we've returned this one directly
            holder.imageView.setTag(null);
        }

        return vi;
    }
}
