/*
 * Binds rows of an entry cursor to list items. Each item shows an HTML title whose images become a
 * transparent placeholder, a trimmed summary, a relative date and, optionally, a thumbnail.
 * Thumbnails come from a shared soft-reference cache keyed by entry URI, or from a
 * ThumbnailLoadTask that fills that cache. When the data is requeried, the adapter keeps the same
 * entry at the top of the list.
 */
package com.mivorio.dev268340.app251265;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {
	/**
	 * Transparent drawable that PlaceholderImageGetter returns for every image inside a title.
	 */
	protected static ColorDrawable placeholder = new ColorDrawable(Color.TRANSPARENT);
	/**
	 * Thumbnail cache shared by every adapter instance. Keys are entry URI strings and values are
	 * soft references to bitmaps, which the collector may clear under memory pressure; bindView
	 * removes cleared entries when it finds them.
	 */
	protected static final ConcurrentHashMap bitmapCache = new ConcurrentHashMap(15);
	protected Context context;
	static Html.ImageGetter imageGetter = new PlaceholderImageGetter();
	protected final LayoutInflater inflater;
	/**
	 * List whose top entry onContentChanged keeps in place; when null, that step is skipped.
	 */
	protected ListView listView;
	/**
	 * Column indexes are looked up once in the constructor, so later cursors must keep the same
	 * column order.
	 */
	protected int pubDateColumn;
	protected int linkColumn;
	protected int mediaLinkColumn;
	protected int summaryColumn;
	protected int contentColumn;
	protected int thumbColumn;
	protected int titleColumn;
	protected int idColumn;
	protected int layoutId;
	/**
	 * When true, a thumbnail load starts if media_link is non-empty, falling back to thumb. When
	 * false, only thumb is checked.
	 */
	protected boolean preferMediaLink = false;
	/**
	 * Set only by the five-argument constructor. When false, newView looks up no thumbnail view,
	 * so bindView skips thumbnails.
	 */
	protected boolean showThumbnail   = false;
	protected int thumbWidth    = 0;
	protected int thumbHeight   = 0;
	protected int thumbGravity  = Gravity.CENTER;
	/**
	 * True when the list has a header row, which shifts list positions by one in onContentChanged.
	 */
	protected boolean hasHeader;
	protected int dateViewId;
	protected int descriptionViewId;
	protected int thumbnailViewId;
	protected int titleViewId;

	/**
	 * Builds an adapter that also shows thumbnails; the byte argument is unused and only tells
	 * this constructor apart from the other. getColumnIndexOrThrow throws IllegalArgumentException
	 * if the cursor lacks any of the eight columns.
	 */
	public RssEntryAdapter(Context context, Cursor cursor, ListView listView, int layoutId, byte dummy) {
		super(context, cursor, true);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.idColumn = cursor.getColumnIndexOrThrow("_id");
		this.titleColumn = cursor.getColumnIndexOrThrow("title");
		this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
		this.linkColumn = cursor.getColumnIndexOrThrow("link");
		this.contentColumn = cursor.getColumnIndexOrThrow("content");
		this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
		this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
		this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
		this.titleViewId = R.id.entry_title;
		this.descriptionViewId = R.id.entry_description;
		this.dateViewId = R.id.entry_date;
		this.thumbnailViewId = R.id.thumbnail;
		this.showThumbnail = true;
		this.listView = listView;
		this.hasHeader = false;
	}

	public RssEntryAdapter(Context context, Cursor cursor, ListView listView, int layoutId) {
		super(context, cursor, true);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.idColumn = cursor.getColumnIndexOrThrow("_id");
		this.titleColumn = cursor.getColumnIndexOrThrow("title");
		this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
		this.linkColumn = cursor.getColumnIndexOrThrow("link");
		this.contentColumn = cursor.getColumnIndexOrThrow("content");
		this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
		this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
		this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
		this.titleViewId = R.id.entry_title;
		this.descriptionViewId = R.id.entry_description;
		this.dateViewId = R.id.entry_date;
		this.listView = listView;
		this.hasHeader = false;
	}

	public final void bindView(View view, Context context, Cursor cursor) {
		if ((view != null) && (cursor != null)) {
			RssEntryViewHolder viewHolder= (RssEntryViewHolder)view.getTag();
			if (viewHolder != null) {
				viewHolder.entryId = cursor.getInt(this.idColumn);
				if ( showThumbnail && (viewHolder.thumbnailView != null) ) {
					final ImageView imageView = viewHolder.thumbnailView;
					if ( (imageView != null) && (cursor != null) ) {
						// Clearing the tag detaches any load task started for this view's previous
						// row, because a task only writes into a view still tagged with itself.
						imageView.setTag(null);
						try {
							Bitmap thumbBitmap = null;
							String imageSrc = null;
							// The entry URI is both the cache key and what the load task opens.
							// The source columns below only decide whether a load starts.
							Uri uri = ContentUris.withAppendedId(EntriesContract.ENTRIES_URI, cursor.getInt(this.idColumn));
							if ( uri != null ) {
								final String uriKey = uri.toString();
								SoftReference bitmapRef = (SoftReference) bitmapCache.get( uriKey );
								if ( null != bitmapRef ) {
									thumbBitmap = (Bitmap) bitmapRef.get();
									if ( null == thumbBitmap ) {
										bitmapCache.remove( uriKey );
									}
								}
								if ( null != thumbBitmap ) {
									imageView.setImageBitmap( thumbBitmap );
									imageView.setTag( null );
								} else {
									// With preferMediaLink set, a null or empty media_link falls
									// back to thumb; if both are empty, the default feed image is
									// shown.
									if ( preferMediaLink ) {
										imageSrc = cursor.getString( mediaLinkColumn );
										if ( (imageSrc == null) || imageSrc.equals("") ) {
											imageSrc = cursor.getString( thumbColumn );
										}
									} else {
										imageSrc = cursor.getString( thumbColumn );
									}
									if ( imageSrc != null && !imageSrc.equals("") ) {
										// The old bitmap is cleared so a reused row does not show
										// another entry's thumbnail while loading. The task is
										// stored as the tag so it can check this view still wants
										// its result.
										imageView.setImageBitmap( null );
										final ThumbnailLoadTask newTask = new ThumbnailLoadTask( this, imageView );
										imageView.setTag( newTask );
										newTask.execute(new Uri[]{ uri });
									} else {
										// no image source: show the default thumbnail
										imageView.setImageResource( R.drawable.rss_feed_default );										
									}
								}
							}
						} catch (Exception ex) {
							// ignore
						}
					}	
				}
				if (viewHolder.titleView != null) {
					String entryTitle = cursor.getString(this.titleColumn);
					if (entryTitle != null) {
						viewHolder.titleView.setText(Html.fromHtml(entryTitle, imageGetter, null));
					} else {
						viewHolder.titleView.setText("");
					}
				}
				if (viewHolder.descriptionView != null) {
					String summary = cursor.getString(this.summaryColumn);
					if (summary != null) {
						// A summary that is empty or identical to the title is hidden, so the row
						// does not show the same text twice.
						if ( summary.equals( cursor.getString(this.titleColumn) )
							|| summary.equals("") ) {
							viewHolder.descriptionView.setVisibility(View.GONE);						
						} else {
							viewHolder.descriptionView.setText( summary.replaceAll( "^\\s+", "" ));
							if ( viewHolder.descriptionView.getVisibility() != View.VISIBLE ) {
								viewHolder.descriptionView.setVisibility(View.VISIBLE);
							}
						}
					} else {
						// hide view when there is no summary
						viewHolder.descriptionView.setVisibility(View.GONE);						
					}
				}
				if (viewHolder.dateView != null) {
					String pubdate = cursor.getString(this.pubDateColumn);
					if ((pubdate != null) && !pubdate.equals("")) {
						Date parsedDate = RssDateUtils.parseDate(pubdate);
						Date today = new Date();
						if (parsedDate != null) {
							String dateStr = RssDateUtils.formatRelative(parsedDate, today);
							viewHolder.dateView.setText(dateStr);
							// Only a parsed date makes the view visible; blank dates keep the current
							// visibility.
							viewHolder.dateView.setVisibility(View.VISIBLE);
						} else {
							viewHolder.dateView.setText("");
						}						
					} else {
						viewHolder.dateView.setText("");
					}
				}
			}
		}
	}

	/**
	 * Inflates a row without attaching it, since the list adds it itself, and stores a holder with
	 * its child views as the tag bindView reads.
	 */
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = this.inflater.inflate( this.layoutId, parent, false );
		if (view != null) {
			RssEntryViewHolder viewHolder = new RssEntryViewHolder();
			viewHolder.titleView = ((TextView)view.findViewById( this.titleViewId ));
			viewHolder.descriptionView = ((TextView)view.findViewById( this.descriptionViewId ));
			viewHolder.dateView = ((TextView)view.findViewById( this.dateViewId ));
			// thumbnail view only when thumbnails are shown
			if ( showThumbnail ) {
				viewHolder.thumbnailView = ((ImageView)view.findViewById( this.thumbnailViewId ));
			} else {
				viewHolder.thumbnailView = null;
			}
			if ( (thumbWidth!=0) && (thumbHeight != 0) && (viewHolder.thumbnailView!=null) ) {
				viewHolder.thumbnailView.setLayoutParams( new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER ));
				ImageView imageView = (ImageView)view.findViewById( R.id.thumbnail_selector);
				if ( imageView != null ) { 
					imageView.setLayoutParams( new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER ));
				}
			}
			view.setTag(viewHolder);
		}
		return view;
	}

	/**
	 * Runs when requeried data arrives. Before the base refresh, it records the top row's index,
	 * less one for a header, and its entry ID. Afterwards it searches the new cursor for that ID
	 * and, if the index changed, scrolls the entry back to the top at the same offset.
	 */
	protected final void onContentChanged() {
		// save the list view position and the identifier
		// of the element currently at the top of the list
		int elementIndex=0, elementId=-1;
		if ( listView != null ) {
			elementIndex = listView.getFirstVisiblePosition();
			// a header row shifts the positions by one
			if ( hasHeader ) elementIndex-=1;
			// A negative index means the header itself is at the top, so no entry is tracked and
			// the list is not moved.
			if ( elementIndex >= 0 ) {
				View view = listView.getChildAt( 0 );
				if ( view != null ) {
					RssEntryViewHolder viewHolder= (RssEntryViewHolder)view.getTag();
					if ( viewHolder != null ) {
						elementId = viewHolder.entryId;
					}
				}
			}
		}
		// just continue with the procedure of base class
		super.onContentChanged();
		// reposition the list view so that the same element stays at the top,
		// finding its position in the new set of elements
		if ( elementId!=-1 && listView!=null ) {
			final Cursor cursor = getCursor(); 
			if ((cursor != null) && !cursor.isClosed()) {
				// get through the elements and find our element
				if ( cursor.moveToFirst() ) {
					int i=0;
					do {
						int rowId = cursor.getInt( this.idColumn );
						if (rowId == elementId) {
							// Example with a header: the entry was at index 3 with first visible
							// position 4. If two new rows push it to index 5, newIndex is 5 - 3 +
							// 4 = 6, its list position counting the header.
							if ( i != elementIndex ) {
								// compensation for the header offset
								int newIndex = (i - elementIndex) + listView.getFirstVisiblePosition();	
								View topView = listView.getChildAt( 0 );
								int offset = topView!=null ? topView.getTop() : 0;
								listView.setSelectionFromTop( newIndex, offset );
							}
							// The search stops at the first matching ID; an entry that no longer
							// exists leaves the list where the refresh put it.
							break;
						}
						++i;
					} while ( cursor.moveToNext() );
				}
			}
		}
	}

}
