/*
 * Builds one PhotoViewerFragment per entry of the file array, with the title and caption at the
 * same index and the screen's visible and viewerOption values. instantiateItem records each page
 * by position through a weak reference and destroyItem clears it, so getFragment gives the page
 * live at a position, or null. Resources are reread on every getCount and getItem call.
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
 * Pager adapter for the photo viewer of gallery 19587.
 */
public final class Gallery19587PhotoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Reference to content.
     */
    final Gallery19587_Content content;

    /**
     * Held fragments - used for followup actions.
     */
    private Map fragments = new HashMap();

    /**
     * Creates an adapter for use with ViewPager.
     *
     * @param content Content for view pager.
     * @param fm      Fragment manager.
     */
    public Gallery19587PhotoPagerAdapter(Gallery19587_Content content, FragmentManager fm) {
        // The fragment manager owns the pages; this adapter keeps only weak references to them.
        super(fm);
        this.content = content;
    }

    /**
     * Returns null when no fragment was instantiated at this position, or when its weak reference
     * was cleared or collected.
     */
    public Fragment getFragment(int position) {
        // position is boxed to Integer, the same key type that instantiateItem uses.
        WeakReference w = (WeakReference) fragments.get(position);
        return w != null ? (Fragment) w.get() : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base adapter's teardown runs before the reference is cleared.
        super.destroyItem(container, position, object);
        // The reference is cleared so getFragment returns null for this position; the map entry
        // itself stays.
        WeakReference ref = (WeakReference) fragments.get(position);
        if (ref != null)
            ref.clear();
    }

    @Override
    public int getCount() {
        // The count comes from the file array only, so the title and caption arrays need at least
        // as many entries or getItem indexes past their end.
        return content.getResources().getStringArray(R.array.Gallery19587_photo_files).length;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null unless the resources and all three arrays exist.
        PhotoViewerFragment fragment = null;

        Resources resources = content.getResources();
        // Each call reads all three arrays again, so a page built later sees the current
        // resources.
        if (resources != null) {
            String[] photoFiles = resources.getStringArray(R.array.Gallery19587_photo_files);
            String[] photoTitles = resources.getStringArray(R.array.Gallery19587_photo_titles);
            String[] photoCaptions = resources.getStringArray(R.array.Gallery19587_photo_captions);

            if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                // File "a.jpg" becomes "Gallery19587/gallery_251265_268340_19587/a.jpg". The
                // visible and viewerOption values are captured when the fragment is created and do
                // not track later changes.
                fragment = PhotoViewerFragment.newInstance("Gallery19587/gallery_251265_268340_19587/" + photoFiles[position],
                        photoTitles[position],
                        photoCaptions[position],
                        content.visible,
                        content.viewerOption);
            }
        }

        // Null when the resources or any of the three arrays are missing.
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // normal processing
        Object result = super.instantiateItem(container, position);
        // The cast below holds because getItem builds only PhotoViewerFragment pages.
        if (result != null) {
            // keep a reference for followup actions
            PhotoViewerFragment fragment = (PhotoViewerFragment) result;
            // Any earlier reference at this position is cleared before being replaced, so only the
            // latest fragment is tracked.
            WeakReference oldFragment = (WeakReference) fragments.get(position);
            if (oldFragment != null)
                oldFragment.clear();
            // A weak reference, so this map alone never keeps a page alive.
            fragments.put(position, new WeakReference<PhotoViewerFragment>(fragment));
        }
        return result;
    }
}
