/*
 * Registers handlers for both feed layouts under one document object, then reads the stream once
 * into a single FeedEntry. Each item or entry element resets that FeedEntry at its start and
 * stores it at its end. The handlers under it fill its fields from text, links, enclosures and
 * media. After parse, added holds each inserted row's URI and its thumbnail address, in insertion
 * order.
 */
package com.mivorio.dev268340.app251265;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.a.a.a.c;

import org.jsoup.Jsoup;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

/**
 * Reads an RSS 2.0 (rss/channel/item) or Atom (feed/entry) feed into a FeedEntry, one item at a
 * time, and stores the items the channel does not have yet through the provider.
 */
final class FeedParser {
	final ContentResolver resolver;
	final long channelId;
	final String address;
	/** The entries the last parse stored, with their thumbnail addresses. */
	final LinkedHashMap<Uri, String> added = new LinkedHashMap<Uri, String>();

	FeedParser(ContentResolver resolver, long channelId, String address) {
		this.resolver = resolver;
		this.channelId = channelId;
		this.address = address;
	}

	void parse(InputStream in) throws IOException, SAXException {
		FeedEntry entry = new FeedEntry(resolver, channelId, false, true);
		entry.setField(FeedEntry.FEED_XML_BASE, address);
		c document = new c();

		c channel = new c(new c(document, "rss"), "channel");
		text(new c(channel, "image"), "url", FeedEntry.CHANNEL_IMAGE);
		c item = item(channel, "item");
		text(item, "title", FeedEntry.TITLE);
		text(item, "link", FeedEntry.LINK);
		text(item, "description", FeedEntry.DESCRIPTION);
		text(item, "content:encoded", FeedEntry.ENCODED);
		text(item, "pubDate", FeedEntry.PUB_DATE);
		// pubDate and dc:date both write the same PUB_DATE field.
		text(item, "dc:date", FeedEntry.PUB_DATE);
		new EnclosureLinkHandler(this, item, "enclosure", "type", "url");
		media(item);

		// The Atom handlers hang off the same document object as the RSS ones, and the one parse
		// call below serves both.
		c atomEntry = item(new c(document, "feed"), "entry");
		text(atomEntry, "title", FeedEntry.TITLE);
		text(atomEntry, "summary", FeedEntry.DESCRIPTION);
		text(atomEntry, "content", FeedEntry.CONTENT);
		text(atomEntry, "published", FeedEntry.PUB_DATE);
		text(atomEntry, "updated", FeedEntry.UPDATED);
		new AtomLinkHandler(this, atomEntry, "link", "type", "rel", "href");
		media(atomEntry);

		// The same FeedEntry goes to every callback and is reused for every item, so its values
		// belong to the current item only.
		document.parse(in, entry);
	}

	/**
	 * The same three media handlers go under an RSS item and under an Atom entry.
	 */
	private void media(c item) {
		new MediaContentHandler(this, item, "media:content", "url", "type");
		new ImageThumbHandler(this, item, "media:thumbnail", "url");
		new ImageUrlHandler(this, item, "itunes:image", "href");
	}

	/**
	 * field is final so the anonymous handler can capture it; the new handler is not kept here,
	 * and constructing it with parent is all this method does.
	 */
	private static void text(c parent, String name, final String field) {
		new c(parent, name) {
			@Override
			protected void end(String text, Object entry) {
				((FeedEntry) entry).setField(field, text);
			}
		};
	}

	/** An item element: it starts a new entry and stores it at its end. */
	private c item(c parent, String name) {
		return new c(parent, name) {
			@Override
			protected void start(Attributes attributes, Object entry) {
				((FeedEntry) entry).reset();
				// Set after reset, so the reset cannot undo it for this item.
				String base = attributes.getValue("xml:base");
				if (base != null) {
					((FeedEntry) entry).setField(FeedEntry.XML_BASE, base);
				}
			}

			@Override
			protected void end(String text, Object entry) {
				store((FeedEntry) entry);
			}
		};
	}

	private void store(FeedEntry entry) {
		// Atom content is preferred; when it is empty, the RSS content:encoded text is used
		// instead.
		String content = entry.content.equals("") ? entry.encoded : entry.content;
		// The description and the chosen content are searched together, joined by a space.
		entry.findThumbInHtml(entry.description + " " + content);
		// an Atom entry without a publication date is dated by its update
		boolean undated = entry.guid.equals(entry.pubDate) && entry.updated != null && !entry.updated.equals("");
		ContentValues values = new ContentValues();
		values.put("channel_id", channelId);
		values.put("title", entry.title);
		// the list shows the summary as plain text
		values.put("summary", Jsoup.parse(entry.description).text());
		values.put("link", entry.link);
		values.put("content", content);
		values.put("pubdate", undated ? entry.updated : entry.pubDate);
		values.put("thumb", entry.thumb);
		values.put("media_link", entry.mediaLink);
		// A null URI from the provider leaves the item out of added.
		Uri uri = resolver.insert(EntriesContract.ENTRIES_URI, values);
		if (uri != null) {
			added.put(uri, entry.thumb);
		}
	}
}
