/*
 * Runs one refresh per start command on a new thread. refresh() walks every channel row, downloads
 * and parses its feed with FeedParser, and then downloads a thumbnail for each entry the parser
 * added, into the file RssFeedProvider.openFile serves. A failure on one feed or one thumbnail
 * shows as a toast through the main-thread handler, and the loop goes on. Afterwards the thread
 * broadcasts ACTION_REFRESH_DONE to this package only and calls stopSelf with its own startId. The
 * service therefore stops only once the latest start has finished.
 */
package com.mivorio.dev268340.app251265;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Refreshes every channel: downloads its feed, stores the new entries, downloads their thumbnails
 * (telling the list of each), then tells the list with ACTION_REFRESH_DONE and stops.
 */
public final class RssService extends Service {
	public static final String ACTION_REFRESH_DONE = "com.mivorio.dev268340.app251265.REFRESH_DONE";
	/**
	 * Milliseconds, used both for connecting and for each read.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * Toasts must be shown on the main thread, so the worker thread posts them here.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		new Thread() {
			@Override
			public void run() {
				refresh();
				sendBroadcast(new Intent(ACTION_REFRESH_DONE).setPackage(getPackageName()));
				stopSelf(startId);
			}
		}.start();
		// If the process is killed, the service is not restarted until the next explicit start.
		return START_NOT_STICKY;
	}

	void refresh() {
		ContentResolver resolver = getContentResolver();
		Cursor channels = resolver.query(ChannelsContract.CONTENT_URI, new String[] { "_id", "address" }, null, null, null);
		try {
			while (channels.moveToNext()) {
				String address = channels.getString(1);
				// Entries the parser has stored are collected in parser.added, keyed by entry URI;
				// a value that is empty text gets no download.
				FeedParser parser = new FeedParser(resolver, channels.getLong(0), address);
				try {
					InputStream in = open(new URL(address));
					try {
						parser.parse(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					// Entries stored before a failure stay in parser.added, so their thumbnails
					// are still fetched.
					fail(address, e);
				}
				for (Map.Entry<Uri, String> entry : parser.added.entrySet()) {
					if (!entry.getValue().equals("")) {
						try {
							// The thumbnail address is resolved against the feed address, so
							// relative paths work: "img/a.png" on a feed at /rss/feed.xml becomes
							// /rss/img/a.png on the same host.
							download(new URL(new URL(address), entry.getValue()),
									RssFeedProvider.thumbFile(this, ContentUris.parseId(entry.getKey())));
							// the open list re-reads, and the entry's row loads the file
							resolver.notifyChange(entry.getKey(), null);
						} catch (IOException e) {
							fail(entry.getValue(), e);
						}
					}
				}
			}
		} finally {
			channels.close();
		}
	}

	private void fail(String address, Exception e) {
		// e.toString() carries the exception's class name as well as its message.
		handler.post(new ToastRunnable(this, getString(R.string.rss_feed_failed, address, e.toString())));
	}

	private static InputStream open(URL url) throws IOException {
		URLConnection connection = url.openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		return connection.getInputStream();
	}

	private static void download(URL url, File file) throws IOException {
		InputStream in = open(url);
		try {
			// FileOutputStream truncates any earlier file for the same entry before writing.
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
