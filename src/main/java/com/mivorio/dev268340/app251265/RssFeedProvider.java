/*
 * Keeps channels and their entries in an SQLite database and exposes them through the URIs in
 * MATCHER. Every query, insert, update and delete maps its URI to a table with table(). For the
 * "/#" forms, where() and whereArgs() narrow the selection to that row's _id; the two must be used
 * together so the id fills the first placeholder. Each write notifies the URI it was given. The
 * entrieslist cursor watches EntriesContract.ENTRIES_URI, so an open list re-queries after entries
 * change. openFile serves the file named by thumbFile().
 */
package com.mivorio.dev268340.app251265;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The feeds (channels) and their entries. entrieslist gives the entries newest first, and openFile on
 * entries/# gives the thumbnail RssService downloaded for that entry.
 */
public final class RssFeedProvider extends ContentProvider {
	static final String AUTHORITY = "com.mivorio.dev268340.app251265.provider.RSSFeed";
	private static final int CHANNELS = 1;
	private static final int CHANNEL_ID = 2;
	private static final int ENTRIES = 3;
	private static final int ENTRY_ID = 4;
	private static final int ENTRIES_LIST = 5;
	/**
	 * Unknown URIs come back as NO_MATCH; match() turns that into an IllegalArgumentException.
	 */
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		MATCHER.addURI(AUTHORITY, "channels", CHANNELS);
		MATCHER.addURI(AUTHORITY, "channels/#", CHANNEL_ID);
		MATCHER.addURI(AUTHORITY, "entries", ENTRIES);
		MATCHER.addURI(AUTHORITY, "entries/#", ENTRY_ID);
		MATCHER.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
	}

	private SQLiteOpenHelper helper;

	/**
	 * Where the thumbnail of an entry is kept.
	 */
	static File thumbFile(Context context, long entryId) {
		// The name depends only on the entry id, so the file RssService writes and the one
		// openFile reads are always the same.
		return new File(context.getFilesDir(), "thumb_" + entryId);
	}

	@Override
	public boolean onCreate() {
		// The helper opens the database on the first getReadableDatabase or getWritableDatabase
		// call and runs onCreate only when the file is new. onUpgrade does nothing, so raising the
		// version leaves existing tables unchanged.
		helper = new SQLiteOpenHelper(getContext(), "rssfeed.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, title TEXT)");
				// a link already stored for the channel is ignored
				db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT,"
						+ " summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT,"
						+ " UNIQUE (channel_id, link) ON CONFLICT IGNORE)");
				// The default channel is seeded in the same creation step, so a fresh install
				// already has one channel for RssService to refresh.
				ContentValues channel = new ContentValues();
				channel.put("address", getContext().getString(R.string.rss_feed_address));
				channel.put("title", getContext().getString(R.string.rss_feed_title));
				db.insert("channels", null, channel);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static int match(Uri uri) {
		int match = MATCHER.match(uri);
		if (match == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return match;
	}

	/**
	 * Every match that is not a channel form maps to entries, ENTRIES_LIST included.
	 */
	private static String table(int match) {
		return match == CHANNELS || match == CHANNEL_ID ? "channels" : "entries";
	}

	private static String where(int match, String selection) {
		// concatenateWhere puts each part in parentheses and joins them with AND, with the id test
		// first. For example, channels/3 with "title = ?" gives "(_id = ?) AND (title = ?)". With
		// no selection it gives just "_id = ?".
		return match == CHANNEL_ID || match == ENTRY_ID ? DatabaseUtils.concatenateWhere("_id = ?", selection) : selection;
	}

	private static String[] whereArgs(int match, Uri uri, String[] selectionArgs) {
		if (match != CHANNEL_ID && match != ENTRY_ID) {
			return selectionArgs;
		}
		// The id goes first to fill the "_id = ?" that where() put first. For channels/3 with
		// arguments {"x"}, the result is {"3", "x"}.
		String[] id = { uri.getLastPathSegment() };
		return selectionArgs == null ? id : DatabaseUtils.appendSelectionArgs(id, selectionArgs);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int match = match(uri);
		// Only the list gets a default order: newest pubdate first, then the higher _id when dates
		// tie. A caller's own sortOrder is kept as given.
		if (match == ENTRIES_LIST && sortOrder == null) {
			sortOrder = "pubdate DESC, _id DESC";
		}
		Cursor cursor = helper.getReadableDatabase().query(table(match), projection, where(match, selection),
				whereArgs(match, uri, selectionArgs), null, null, sortOrder);
		// the list follows every change to the entries
		cursor.setNotificationUri(getContext().getContentResolver(), match == ENTRIES_LIST ? EntriesContract.ENTRIES_URI : uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// -1 means no row was written; the caller then gets null and no change is announced.
		long id = helper.getWritableDatabase().insert(table(match(uri)), null, values);
		if (id == -1) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int match = match(uri);
		int count = helper.getWritableDatabase().update(table(match), values, where(match, selection),
				whereArgs(match, uri, selectionArgs));
		// The change is announced even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int match = match(uri);
		int count = helper.getWritableDatabase().delete(table(match), where(match, selection),
				whereArgs(match, uri, selectionArgs));
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Only entries/# has a file, so other known URIs fail as not found; unknown ones have
		// already thrown from match(). The mode argument is ignored and the file always opens
		// read-only.
		if (match(uri) != ENTRY_ID) {
			throw new FileNotFoundException(uri.toString());
		}
		// parseId reads the number after the last slash as the entry id.
		File file = thumbFile(getContext(), ContentUris.parseId(uri));
		if (!file.exists()) {
			throw new FileNotFoundException("No thumbnail for " + uri);
		}
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}
}
