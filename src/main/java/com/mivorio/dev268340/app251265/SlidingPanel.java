/*
 * A LinearLayout whose open flag drives its visibility and its slide animations. setOpen changes
 * both at once with no slide. show makes the panel visible, then slides it up from one panel
 * height below into place. hide clears the flag at once but leaves the view visible for the slide,
 * handing the end of it to HidePanelListener. The flag is saved in SavedState and restored through
 * setOpen, so a recreated panel returns visible or gone without animating.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides in to show and slides out to hide, and keeps which it is across recreation.
 */
public class SlidingPanel extends LinearLayout {
    /**
     * Starts true to match a panel that is laid out visible.
     */
    private boolean open = true;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Shows or hides the panel at once, without a slide.
     */
    public void setOpen(boolean open) {
        this.open = open;
        setVisibility(open ? VISIBLE : GONE);
    }

    public void show() {
        setOpen(true);
        // The Y offset runs from 1f to 0f of the panel's own height, so it starts one panel height
        // down and ends in place.
        startAnimation(slide(1f, 0f));
    }

    public void hide() {
        // Only the flag changes here, so isOpen() is already false while the panel is still
        // visible and sliding.
        open = false;
        Animation animation = slide(0f, 1f);
        animation.setAnimationListener(new HidePanelListener(this));
        startAnimation(animation);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // The slide takes 300 milliseconds.
        animation.setDuration(300);
        return animation;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.open = open;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds only for state that this class's onSaveInstanceState produced.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setOpen(saved.open);
    }

    static class SavedState extends BaseSavedState {
        /**
         * Parcelable needs a static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        boolean open;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // The read order must match writeToParcel: first the super state, then one int, where
            // any value other than 0 means open.
            open = in.readInt() != 0;
        }

        SavedState(Parcel in, byte unused) {
            this(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(open ? 1 : 0);
        }
    }
}
