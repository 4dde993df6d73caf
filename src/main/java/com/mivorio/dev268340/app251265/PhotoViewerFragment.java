/*
 * Builds one page from its argument bundle, loads the photo through ImageLoader and hands the view
 * to a PhotoImageController bound to the pager. The panel's open state is kept on the
 * PhotoViewerScreen: each tap writes it there, and each page made visible reads it back, so all
 * pages agree. setUserVisibleHint tells the controller to show or hide the image, and does nothing
 * before onCreateView has made the controller.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of a photo viewer: the zoomable photo, and a panel with its title and caption that a
 * tap on the photo shows or hides.
 */
public final class PhotoViewerFragment extends Fragment implements View.OnClickListener {
	private SlidingPanel panel;
	private PhotoImageController controller;

	/**
	 * @param options which of title (1) and caption (2) the panel shows
	 */
	public static PhotoViewerFragment newInstance(String url, String title, String caption, boolean visible, int options) {
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("visible", visible);
		args.putInt("options", options);
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
		TextView title = (TextView) view.findViewById(R.id.photo_title);
		TextView caption = (TextView) view.findViewById(R.id.photo_caption);
		title.setText(args.getString("title"));
		caption.setText(args.getString("caption"));
		// With options 2, 2 & 1 = 0 hides the title and 2 & 2 = 2 shows the caption; 3 shows both.
		title.setVisibility((args.getInt("options") & 1) != 0 ? View.VISIBLE : View.GONE);
		caption.setVisibility((args.getInt("options") & 2) != 0 ? View.VISIBLE : View.GONE);
		panel = (SlidingPanel) view.findViewById(R.id.photo_panel);
		panel.setOpen(args.getBoolean("visible"));

		PhotoPagerImageView image = (PhotoPagerImageView) view.findViewById(R.id.photo);
		image.setOnClickListener(this);
		String url = args.getString("url");
		// The url goes on the view's tag before the load, and is cleared below when the load hands
		// back the bitmap at once.
		image.setTag(url);
		BitmapDrawable loaded = ImageLoader.create(getActivity()).load(url, new PhotoBitmapTarget(image, url));
		// A non-null result is a bitmap already at hand, shown here straight away.
		if (loaded != null) {
			image.setImageBitmapReset(loaded.getBitmap());
			image.setTag(null);
		}

		// The cast means this page must sit inside a PhotoViewPager.
		controller = new PhotoImageController((PhotoViewPager) container);
		controller.setImage(image);
		// setUserVisibleHint may have come before the controller existed and returned early, so a
		// page already visible shows its image here.
		if (getUserVisibleHint()) {
			controller.showImage();
		}
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (controller == null) {
			return;
		}
		if (isVisibleToUser) {
			controller.showImage();
			// a page made before the last tap takes the state that tap left
			panel.setOpen(isPanelVisible());
		} else {
			controller.hideImage();
		}
	}

	@Override
	public void onClick(View v) {
		if (panel.isOpen()) {
			panel.hide();
		} else {
			panel.show();
		}
		Activity activity = getActivity();
		// Outside a PhotoViewerScreen the state lives only in this page's panel.
		if (activity instanceof PhotoViewerScreen) {
			((PhotoViewerScreen) activity).visible = panel.isOpen();
		}
	}

	private boolean isPanelVisible() {
		Activity activity = getActivity();
		return activity instanceof PhotoViewerScreen ? ((PhotoViewerScreen) activity).visible : panel.isOpen();
	}
}
