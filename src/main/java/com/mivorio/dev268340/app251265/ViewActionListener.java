/*
 * Callback interface that receives the view an action happened on.
 */
package com.mivorio.dev268340.app251265;

import android.view.View;

public interface ViewActionListener {
    public void onViewAction(View view);
}
