/*
 * A banner that offers nothing: createView returns no view, getLayoutId returns 0, and canShow,
 * initView and show return false whatever they are given.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner implementation that never shows anything.
 */
public final class LeadBoltNetwork extends AnimatedBanner
{
    @Override
    public final View createView(LayoutInflater inflater)
    {
        // Null view: there is nothing to inflate or add.
        return null;
    }

    @Override
    protected final boolean canShow()
    {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup parent, SlideDirection direction)
    {
        // Always false; nothing is shown and the direction is ignored.
        return false;
    }

    /**
     * Reports that the view was not set up; the view passed in is left untouched.
     */
    @Override
    protected final boolean initView(View view)
    {
        return false;
    }

    @Override
    protected final int getLayoutId()
    {
        // 0 is never a valid resource id.
        return 0;
    }
}
