/*
 * A ToggleButton whose toggle(), the method a click calls, also notifies an optional
 * PageChangeListener after the state flips. The listener can therefore read the new state through
 * isOn(). setChecked alone does not notify it.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.widget.ToggleButton;

/**
 * A two-state switch; each flip tells its PageChangeListener.
 */
final class ToggleSwitch extends ToggleButton {
	private PageChangeListener listener;

	ToggleSwitch(Context context) {
		super(context);
	}

	boolean isOn() {
		return isChecked();
	}

	void setPageChangeListener(PageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void toggle() {
		super.toggle();
		if (listener != null) {
			listener.onPageChanged();
		}
	}
}
