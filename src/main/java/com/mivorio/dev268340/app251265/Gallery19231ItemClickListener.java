/*
 * Opens the Gallery19231_Content activity for a tapped grid cell, looking the class up by name and
 * passing the cell position as the index_position extra. FLAG_ACTIVITY_CLEAR_TOP closes the
 * activities above an existing copy of it in the task instead of stacking another copy on top.
 */
package com.mivorio.dev268340.app251265;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery19231ItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery19231 gallery;

    Gallery19231ItemClickListener(Gallery19231 gallery_)
    {
        gallery = gallery_;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try {
            Class<?> clazz = Class.forName("com.mivorio.dev268340.app251265.Gallery19231_Content");
            Intent intent = new Intent(gallery, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            gallery.startActivity(intent);
        }
        catch(ClassNotFoundException cnfe) {
            // content activity class not found, nothing to open
        }

    }
}
