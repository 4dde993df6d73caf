/*
 * Converts between the text dates feeds carry, java.util.Date and the single stored text form, and
 * turns dates into short display text. parseDate tries the patterns of FEED_FORMATS in order and
 * keeps the first that reads. parseStoredDate rewrites that result in STORED_FORMAT, and
 * currentDate stamps now the same way. All formatters come from DateFormatCache, so the class
 * keeps no state of its own.
 */
package com.mivorio.dev268340.app251265;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates of feed entries and tweets. Entries store their dates as text in STORED_FORMAT (UTC); feeds
 * carry RFC 822 (RSS) and RFC 3339 (Atom) dates.
 */
public final class RssDateUtils {
	/**
	 * Its fixed-width fields run from largest to smallest, so stored strings sort in time order as
	 * plain text; the provider's "pubdate DESC" order relies on this.
	 */
	static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Order matters because SimpleDateFormat.parse(String) accepts a match on a prefix and ignores
	 * the rest of the text. If "yyyy-MM-dd" came earlier it would read "2013-05-01T10:20:30Z" as
	 * midnight. The offset-free 'T' pattern comes after the XXX ones so that an offset is never
	 * dropped.
	 */
	private static final String[] FEED_FORMATS = {
		STORED_FORMAT,
		"EEE, d MMM yyyy HH:mm:ss Z",
		"EEE, d MMM yyyy HH:mm:ss z",
		"d MMM yyyy HH:mm:ss Z",
		"EEE, d MMM yyyy HH:mm Z",
		"yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
		"yyyy-MM-dd'T'HH:mm:ssXXX",
		"yyyy-MM-dd'T'HH:mm:ss",
		"yyyy-MM-dd",
	};

	private RssDateUtils() {
	}

	/**
	 * Now, in the stored form.
	 */
	public static String currentDate() {
		return DateFormatCache.getDateFormat(STORED_FORMAT, false).format(new Date());
	}

	/**
	 * The stored form, or an RFC 822 or RFC 3339 date; null when it can't be read.
	 */
	public static Date parseDate(String value) {
		if (value == null) {
			return null;
		}
		String text = value.trim();
		// RFC 3339 allows fractions of a second of any length; keep milliseconds at most.
		text = text.replaceFirst("(T\\d\\d:\\d\\d:\\d\\d\\.\\d{3})\\d+", "$1");
		// A pattern that throws ParseException is skipped; when the last one fails, the result is
		// null.
		for (String pattern : FEED_FORMATS) {
			SimpleDateFormat format = DateFormatCache.getDateFormat(pattern, false);
			try {
				return format.parse(text);
			} catch (ParseException e) {
				// try the next form
			}
		}
		return null;
	}

	/**
	 * A feed's date in the stored form; null when it can't be read.
	 */
	public static String parseStoredDate(String value) {
		Date date = parseDate(value);
		// The round trip through Date puts every accepted form into one layout, so pubdate values
		// from RSS and Atom feeds sort against each other.
		return date == null ? null : DateFormatCache.getDateFormat(STORED_FORMAT, false).format(date);
	}

	/**
	 * The time for a date of today, "yesterday" for the day before, else the date.
	 */
	public static String formatRelative(Date date, Date now) {
		// Days are compared as formatted yyyy-MM-dd text, not as a 24-hour span. A date at 23:50
		// checked at 00:10 the next day gives "yesterday", even though only 20 minutes have
		// passed.
		SimpleDateFormat day = DateFormatCache.getDateFormat("yyyy-MM-dd", false);
		if (day.format(date).equals(day.format(now))) {
			return DateFormatCache.getDateFormat("HH:mm", false).format(date);
		}
		// The day before is taken as whatever calendar day lies 24 hours before now; its text is
		// compared the same way.
		if (day.format(date).equals(day.format(new Date(now.getTime() - 24L * 60 * 60 * 1000)))) {
			return "yesterday";
		}
		return DateFormatCache.getDateFormat("d MMM yyyy", false).format(date);
	}

	/**
	 * The time from date to now as short text: seconds, minutes, hours or days.
	 */
	public static String formatElapsed(Date date, Date now) {
		// A date later than now clamps to "0s". Integer division truncates: 119 s gives "1m",
		// 86399 s gives "23h" and 90000 s gives "1d".
		long seconds = Math.max(0, (now.getTime() - date.getTime()) / 1000);
		if (seconds < 60) {
			return seconds + "s";
		}
		if (seconds < 60 * 60) {
			return (seconds / 60) + "m";
		}
		if (seconds < 24 * 60 * 60) {
			return (seconds / (60 * 60)) + "h";
		}
		return (seconds / (24 * 60 * 60)) + "d";
	}
}
