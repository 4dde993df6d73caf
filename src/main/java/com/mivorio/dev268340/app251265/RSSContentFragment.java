/*
 * Builds one article page in a WebView from its argument strings. When EXTRA_OPEN_LINK is true on
 * the activity's intent, the page loads the link itself; otherwise it wraps the style, title, date
 * and content into one HTML document. The RssWebViewClient is given this fragment, whose
 * onLoadingStarted and onLoadingFinished show and hide the progress view.
 */
package com.mivorio.dev268340.app251265;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * One article page: the title, the date and the content under the style, or the entry's link where
 * the list asked for it.
 */
public final class RSSContentFragment extends Fragment {

	boolean loading;
	private View progress;

	public static RSSContentFragment newInstance(String title, String link, String content, String date, String style) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("link", link);
		args.putString("content", content);
		args.putString("date", date);
		args.putString("style", style);
		RSSContentFragment fragment = new RSSContentFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rss_content_page, container, false);
		progress = view.findViewById(R.id.rss_progress);
		WebView webView = (WebView) view.findViewById(R.id.rss_web);
		webView.setWebViewClient(new RssWebViewClient(this, (byte) 0));
		Bundle args = getArguments();
		// Read from the hosting activity's intent, not from the arguments, so the same choice
		// holds for every page.
		if (getActivity().getIntent().getBooleanExtra(RSSClassicContentActivity.EXTRA_OPEN_LINK, false)) {
			webView.loadUrl(args.getString("link"));
		} else {
			// The strings are joined as they are, so the content's own markup is rendered as HTML.
			String html = "<html><head><style>" + args.getString("style") + "</style></head><body><h1>"
					+ args.getString("title") + "</h1><p class=\"date\">" + args.getString("date") + "</p>"
					+ args.getString("content") + "</body></html>";
			// relative links and images of the content resolve against the entry's link
			webView.loadDataWithBaseURL(args.getString("link"), html, "text/html", "utf-8", null);
		}
		return view;
	}

	void onLoadingStarted() {
		progress.setVisibility(View.VISIBLE);
	}

	void onLoadingFinished() {
		progress.setVisibility(View.GONE);
	}
}
