/*
 * Keeps, per name, the activities that handle an intent in a list sorted by weight, and stores
 * weights by component name so they outlive each setIntent query. setIntent must run before the
 * index methods, since only it fills the list. chooseActivity then needs a listener that returns
 * true; it raises the chosen activity above all the others and returns a copy of the intent aimed
 * at it.
 */
package com.mivorio.dev268340.app251265;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The activities that take an intent, heaviest first. Choosing one makes it the heaviest, so the
 * last chosen comes first; the weights last as long as the process.
 */
public final class ActivityChooserModel {

    /**
     * Static, so a model and its weights last until the process ends; only get touches this map,
     * under synchronized.
     */
    private static final HashMap<String, ActivityChooserModel> models = new HashMap<String, ActivityChooserModel>();

    private final Context context;
    private final List<WeightedResolveInfo> activities = new ArrayList<WeightedResolveInfo>();
    // weights by flattened component name
    private final HashMap<String, Float> weights = new HashMap<String, Float>();
    /**
     * Each choice takes the next value, so the first choice weighs 1 and the next weighs 2, while
     * activities never chosen stay at 0.
     */
    private float lastWeight = 0;
    private Intent intent;
    private ChooseActivityListener listener;

    private ActivityChooserModel(Context context) {
        this.context = context;
    }

    /**
     * One model per name.
     */
    public static synchronized ActivityChooserModel get(Context context, String name) {
        ActivityChooserModel model = models.get(name);
        if (model == null) {
            // The application context is kept because the model outlives any one screen; a later
            // get with another context returns the first model unchanged.
            model = new ActivityChooserModel(context.getApplicationContext());
            models.put(name, model);
        }
        return model;
    }

    public void setChooseActivityListener(ChooseActivityListener listener) {
        this.listener = listener;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
        activities.clear();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            WeightedResolveInfo activity = new WeightedResolveInfo(this, info);
            // An activity chosen under an earlier intent gets its old weight back here.
            Float weight = weights.get(componentName(activity).flattenToString());
            activity.weight = weight != null ? weight : 0;
            activities.add(activity);
        }
        Collections.sort(activities);
    }

    public int getActivityCount() {
        return activities.size();
    }

    public ResolveInfo getActivity(int index) {
        return activities.get(index).resolveInfo;
    }

    /**
     * The intent aimed at the activity at index, where the listener agrees; else null.
     */
    public Intent chooseActivity(int index) {
        // With no listener set, nothing is ever chosen.
        if (listener == null || !listener.onChooseActivity()) {
            return null;
        }
        WeightedResolveInfo activity = activities.get(index);
        ComponentName name = componentName(activity);
        activity.weight = ++lastWeight;
        weights.put(name.flattenToString(), activity.weight);
        Collections.sort(activities);
        Intent choice = new Intent(intent);
        choice.setComponent(name);
        return choice;
    }

    private static ComponentName componentName(WeightedResolveInfo activity) {
        ActivityInfo info = activity.resolveInfo.activityInfo;
        return new ComponentName(info.packageName, info.name);
    }
}
