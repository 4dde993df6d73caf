/*
 * Builds each page's PhotoViewerFragment from the file, title and caption arrays at the page's
 * index, plus the content screen's visible and displayOptions values. instantiateItem records the
 * fragment at each position through a weak reference and destroyItem clears it, so
 * getExistingFragment returns the page now live there. Resources are reread on every getCount and
 * getItem call.
 */
package com.mivorio.dev268340.app251265;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages one photo fragment per entry in the photo files array and tracks live fragments weakly by
 * position.
 */
public final class Gallery19231PhotoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Supplies the resources and the visible and displayOptions values for every page.
     */
    final Gallery19231_Content content;
    /**
     * Weak references let destroyed fragments be collected, so lookups may return null.
     */
    private Map fragmentRefs = new HashMap();

    public Gallery19231PhotoPagerAdapter(Gallery19231_Content content_, FragmentManager fm) {
        super(fm);
        content = content_;
    }

    /**
     * Returns null if no fragment was created for pos, or if it was destroyed or collected.
     */
    public final Fragment getExistingFragment(int pos) {
        // pos is boxed to Integer, the same key type that instantiateItem and destroyItem use.
        WeakReference r = (WeakReference)fragmentRefs.get(pos);
        if(r != null)
        {
            return (Fragment)r.get();
        }
        return null;
    }

    @Override
    public final int getCount() {
        // The count is reread from resources on every call.
        final Resources resources = content.getResources();
        // For example, a files array of 12 entries gives 12 pages, at positions 0 to 11.
        String[] arr = resources.getStringArray(R.array.Gallery19231_photo_files);
        return arr.length;
    }

    @Override
    public final Fragment getItem(int position) {
        // Stays null unless the resources and all three arrays are present.
        PhotoViewerFragment pvf = null;

        final Resources resources = content.getResources();

        if(resources != null) {
            final String[] files = resources.getStringArray(R.array.Gallery19231_photo_files);
            final String[] titles = resources.getStringArray(R.array.Gallery19231_photo_titles);
            final String[] captions = resources.getStringArray(R.array.Gallery19231_photo_captions);

            // Titles and captions use the same index as files, so both arrays must be at least as
            // long as files.
            if(files != null && titles != null && captions != null) {
                // path of the photo for this position
                String baseUrl = "Gallery19231/";
                // For example, file "a.jpg" gives
                // "Gallery19231/gallery_251265_268340_19231/a.jpg".
                final String url = baseUrl + "gallery_251265_268340_19231/" + files[position];

                // visible and displayOptions are read from the screen at the moment each page is
                // made.
                pvf = PhotoViewerFragment.newInstance(url, titles[position], captions[position], content.visible, content.displayOptions);
            }
        }
        return pvf;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a restored fragment without calling getItem.
        final PhotoViewerFragment item = (PhotoViewerFragment)super.instantiateItem(container, position);

        // The cast above holds because getItem only ever builds PhotoViewerFragment pages.
        if(item != null) {
            // Any older reference for this position is cleared before it is replaced.
            WeakReference<PhotoViewerFragment> r = (WeakReference<PhotoViewerFragment>)fragmentRefs.get(position);
            if(r != null) {
                // delete the current entry
                r.clear();
            }
            // create and store a new entry

            fragmentRefs.put(position, new WeakReference<PhotoViewerFragment>(item));
        }
        return item;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // After clearing, getExistingFragment returns null for this position.
        super.destroyItem(container, position, object);

        // The map entry stays; its cleared reference gives null until instantiateItem puts a new
        // one.
        WeakReference<PhotoViewerFragment> r = (WeakReference<PhotoViewerFragment>)fragmentRefs.get(position);
        if(r != null) {
            r.clear();
        }
    }
}
