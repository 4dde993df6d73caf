/*
 * Builds a toggle above a list in code and loads tweets in a TweetsTask off the main thread.
 * switchOff loads the timeline of the configured screen name, and switchOn runs the configured
 * search query; each starts a new task. onPostExecute runs on the main thread and replaces the
 * shared items list before telling the adapter. A failure keeps the old list and shows a toast.
 */
package com.mivorio.dev268340.app251265;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Query;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

/**
 * Tweets: the account's timeline, or with the toggle on, a search. twitter4j's own configuration
 * (twitter4j.properties or twitter4j.* system properties) gives the credentials and the API's address.
 */
public final class Twitter14507 extends ScreenActivity {
	ToggleSwitch toggle;
	/**
	 * The adapter holds this same list, so it is changed only on the main thread in onPostExecute,
	 * followed by notifyDataSetChanged.
	 */
	private final ArrayList<TweetItem> items = new ArrayList<TweetItem>();
	private TweetListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toggle = new ToggleSwitch(this);
		toggle.setTextOff(getString(R.string.twitter_timeline));
		toggle.setTextOn(getString(R.string.twitter_search));
		// setChecked does not go through toggle(), so nothing loads here; the first load is
		// started explicitly at the end of onCreate.
		toggle.setChecked(false);
		PageChangeListener toggleListener = new TwitterToggleListener(this);
		toggle.setPageChangeListener(toggleListener);

		ListView listView = new ListView(this);
		adapter = new TweetListAdapter(this, items, listView);
		listView.setAdapter(adapter);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(toggle);
		layout.addView(listView);
		setContentView(layout);
		// Called once the adapter and layout exist, so the first load can fill the list.
		toggleListener.onPageChanged();
	}

	void switchOff() {
		new TweetsTask(false).execute(getString(R.string.twitter_screen_name));
	}

	void switchOn() {
		new TweetsTask(true).execute(getString(R.string.twitter_search_query));
	}

	private final class TweetsTask extends AsyncTask<String, Void, ArrayList<TweetItem>> {
		private final boolean search;

		TweetsTask(boolean search) {
			this.search = search;
		}

		@Override
		protected ArrayList<TweetItem> doInBackground(String... params) {
			try {
				// Each task makes its own Twitter instance, with settings read by the factory.
				Twitter twitter = new TwitterFactory().getInstance();
				List<twitter4j.Status> statuses = search ? twitter.search(new Query(params[0])).getTweets()
						: twitter.getUserTimeline(params[0]);
				ArrayList<TweetItem> loaded = new ArrayList<TweetItem>();
				for (twitter4j.Status status : statuses) {
					// Each tweet is kept together with its author's profile image address.
					loaded.add(new TweetItem(status, status.getUser().getProfileImageURL()));
				}
				return loaded;
			} catch (TwitterException e) {
				return null;
			} catch (IllegalStateException e) {
				// no credentials configured
				return null;
			}
		}

		@Override
		protected void onPostExecute(ArrayList<TweetItem> loaded) {
			// null covers both caught failures; the list keeps what it showed before. If tasks
			// overlap, whichever finishes last decides the list.
			if (loaded == null) {
				Toast.makeText(Twitter14507.this, R.string.twitter_load_failed, Toast.LENGTH_SHORT).show();
				return;
			}
			items.clear();
			items.addAll(loaded);
			adapter.notifyDataSetChanged();
		}
	}
}
