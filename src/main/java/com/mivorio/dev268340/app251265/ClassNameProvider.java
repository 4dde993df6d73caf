package com.mivorio.dev268340.app251265;

import android.content.Context;

/**
 * An object which provides an array of class names.
 */
public interface ClassNameProvider {
	/**
	 * Returns an array of class names for the given context.
	 */
	abstract String[] getClassNamesArray(Context context);
}
