/*
 * An action bar share item backed by an ActivityChooserModel found by a fixed name. setShareIntent
 * gives the model the intent and a ShareVisibilityAdapter as its choose listener. Each time the
 * submenu opens, onPrepareSubMenu rebuilds it with one item per activity the model lists, and
 * clicks on those items go to ShareItemClickListener with this provider.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * A Share item whose submenu lists the activities that take the share intent, the last chosen
 * first. Nothing starts while the visibility checker says the host is not visible.
 */
public final class ShareActionProvider extends ActionProvider {

    final Context context;
    /**
     * Every provider in the process that uses this name gets the same model and the same choice
     * history.
     */
    final String modelName = "share_history";
    /**
     * Stays null until setVisibilityChecker is called.
     */
    VisibilityChecker visibilityChecker;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setVisibilityChecker(VisibilityChecker visibilityChecker) {
        this.visibilityChecker = visibilityChecker;
    }

    public void setShareIntent(Intent shareIntent) {
        ActivityChooserModel model = ActivityChooserModel.get(context, modelName);
        // the model is shared by name; the latest provider answers for it
        model.setChooseActivityListener(new ShareVisibilityAdapter(this, (byte) 0));
        model.setIntent(shareIntent);
    }

    @Override
    public View onCreateActionView() {
        // no action view: the item opens its submenu
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Clearing first keeps items from piling up, since this runs on every opening.
        subMenu.clear();
        ActivityChooserModel model = ActivityChooserModel.get(context, modelName);
        PackageManager packageManager = context.getPackageManager();
        // The index serves as both item id and order, so a click can be traced back to
        // model.getActivity(i).
        for (int i = 0; i < model.getActivityCount(); i++) {
            ResolveInfo activity = model.getActivity(i);
            subMenu.add(0, i, i, activity.loadLabel(packageManager))
                    .setIcon(activity.loadIcon(packageManager))
                    .setOnMenuItemClickListener(new ShareItemClickListener(this, (byte) 0));
        }
    }
}
