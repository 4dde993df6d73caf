package com.mivorio.dev268340.app251265;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

/**
 * Menu click listener for a ShareActionProvider. It looks up the provider's ActivityChooserModel
 * by context and model name and turns the clicked item's id into a chosen activity intent.
 */
final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    private ShareItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    /**
     * The byte argument is ignored, and this constructor only forwards to the private one.
     */
    ShareItemClickListener(ShareActionProvider provider, byte b) {
        this(provider);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The menu item id is used as the index into the chooser model. A null intent means
        // nothing is started.
        Intent intent = ActivityChooserModel.get(this.provider.context, this.provider.modelName).chooseActivity(item.getItemId());
        if (intent != null) {
            this.provider.context.startActivity(intent);
        }
        // The click always counts as handled, even when no activity was launched.
        return true;
    }
}
