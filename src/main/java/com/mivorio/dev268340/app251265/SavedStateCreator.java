/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a Parcel through its two-argument
 * constructor, passing a zero byte, and allocates typed SavedState arrays.
 */
package com.mivorio.dev268340.app251265;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for {@link SlidingPanel.SavedState}
 */
final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SlidingPanel.SavedState(parcel, (byte) 0);
    }

    @Override
    public Object[] newArray(int i) {
        return new SlidingPanel.SavedState[i];
    }
}
