/*
 * Owns the shared state for background icon loading: the request queue, a Handler for delivery,
 * the drawable cache, and weak references to the context and to the icon TypedArray.
 * IconLoaderTask reads all of these from its own thread. The TypedArray can be recycled or
 * collected at any time, so reloadIcons rebuilds it from the stored resource id, and the worker
 * calls it when it finds the reference cleared.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {
  final Handler handler;
  final DrawableCache cache;
  final ArrayList pendingRequests;

  final IconLoaderTask worker;
  WeakReference contextRef;
  WeakReference iconArrayRef;
  Thread workerThread;
  /**
   * Set by the worker, under the queue's lock, when it finds the queue empty and ends; the next
   * request then starts a new worker.
   */
  boolean workerEnding;
  private int iconArrayResId;

  /**
   * Builds the worker task and its first thread without starting it.
   */
  IconLoader(DrawableCache cache, Context context) {
    worker = new IconLoaderTask(this, (byte) 0);

    contextRef = null;
    iconArrayRef = null;

    workerThread = new Thread(worker);

    iconArrayResId = 0;

    // new Handler() binds to the constructing thread's Looper, so the loader must be built on the
    // UI thread for deliveries to run there.
    this.handler = new Handler();
    this.cache = cache;
    pendingRequests = new ArrayList();

    iconArrayResId = R.array.activity_000_icons;
    contextRef = new WeakReference(context);
    Resources r = context.getResources();
    if (r != null) {
      // Held only weakly; once collected, the worker rebuilds it through reloadIcons.
      iconArrayRef = new WeakReference(r.obtainTypedArray(R.array.activity_000_icons));
    }
  }

  public final void recycleIcons() {
    if (iconArrayRef != null) {
      TypedArray icons = (TypedArray)iconArrayRef.get();

      if (icons != null) {
        icons.recycle();
      }
    }
  }

  /**
   * Recycles the current array before obtaining a fresh one from iconArrayResId; with null
   * resources, the reference keeps pointing at the recycled array.
   */
  public final void reloadIcons(Resources r) {
    recycleIcons();

    if (r != null) {
      iconArrayRef = new WeakReference(r.obtainTypedArray(iconArrayResId));
    }
  }
}
