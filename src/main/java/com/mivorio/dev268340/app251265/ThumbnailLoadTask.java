/*
 * Loads one entry thumbnail off the UI thread by decoding the stream the content resolver opens
 * for the entry URI. Back on the UI thread, any decoded bitmap goes into the adapter's shared
 * cache as a soft reference. The image view is updated only if it is alive and still tagged with
 * this task, and a failed load shows the default feed image. The tag is then cleared.
 */
package com.mivorio.dev268340.app251265;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask {

	final RssEntryAdapter adapter;
	private Uri uri;
	private final WeakReference imageRef;
	
	public ThumbnailLoadTask(RssEntryAdapter adapter, ImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageRef = new WeakReference(imageView);
	}

	private Bitmap loadThumbnail(Uri... params) {
		// Only the first URI is used; it is kept as the cache key for onPostExecute.
		this.uri = params[0];
		Bitmap bitmap = null;
		try {
	        InputStream is = adapter.context.getContentResolver().openInputStream( this.uri );
	        BufferedInputStream bis = new BufferedInputStream( is, 4096 );
	        bitmap = BitmapFactory.decodeStream(bis);
	        bis.close();
	        is.close();
		} catch (Exception e) {
			// ignore
		}
		return bitmap;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadThumbnail( (Uri[])params );
	}

	protected void onPostExecute(Object param) {
		Bitmap bitmap = (Bitmap)param;
		if (bitmap != null) {
			RssEntryAdapter.bitmapCache.put(this.uri.toString(), new SoftReference(bitmap));
		}
		if (this.imageRef != null) {
			ImageView imageView = (ImageView)this.imageRef.get();
			if ( (imageView != null) && this.equals( imageView.getTag() )) {
				if ( bitmap != null ) {
					imageView.setImageBitmap(bitmap);
				} else {
					imageView.setImageResource(R.drawable.rss_feed_default);
				}
				imageView.setTag(null);
			}
		}
	}
}
