/*
 * Shows the section grid through DashboardGridAdapter and turns a tap into a screen: position p
 * picks entry p of activity_000_classes, and the class of that name is started. The adapter
 * rereads resources on a configuration change and is released on destroy.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The launcher: a grid of the app's sections, each opening its screen.
 */
public final class Dashboard_000 extends ScreenActivity implements ClassNameProvider, AdapterView.OnItemClickListener {
	private DashboardGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mivorio_dashboard);
		GridView grid = (GridView) findViewById(R.id.gridview);
		adapter = new DashboardGridAdapter(this);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		// The column count is left to GridColumnsLayoutListener, which is attached to the grid's
		// view tree.
		grid.getViewTreeObserver().addOnGlobalLayoutListener(new GridColumnsLayoutListener(this));
	}

	@Override
	public String[] getClassNamesArray(Context context) {
		// Entries must be fully qualified class names, since Class.forName looks them up as
		// written.
		return context.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// A section whose screen is not part of the app opens nothing.
			Class<?> clazz = Class.forName(getClassNamesArray(this)[position]);
			startActivity(new Intent(this, clazz));
		} catch (ClassNotFoundException cnfe) {
			// section screen not found, nothing to open
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Called instead of a restart only for changes the manifest lets the activity handle
		// itself.
		adapter.updateResources(this);
	}

	@Override
	protected void onDestroy() {
		adapter.release();
		super.onDestroy();
	}
}
