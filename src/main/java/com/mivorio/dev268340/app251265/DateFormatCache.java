/*
 * Hands out one SimpleDateFormat per pattern for each thread, always set to UTC. Each thread keeps
 * its formatters in a map held through a soft reference, so the garbage collector may drop the
 * whole cache under memory pressure; the next call then rebuilds it.
 */
package com.mivorio.dev268340.app251265;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
    /**
     * Each thread gets its own map, so a cached formatter is not shared between threads through
     * this cache.
     */
    private static final ThreadLocal formatCache = new SoftMapThreadLocal();

    public static SimpleDateFormat getDateFormat(String format, boolean localeDefault) {
        // access the cache
        SoftReference ref = (SoftReference)formatCache.get();
        Map formatMap = (Map)ref.get();

        if (formatMap == null) {
            // cache was cleared by the garbage collector, so create a new map
            formatMap = new HashMap();
            formatCache.set(new SoftReference(formatMap));
        }

        // access the specific format for this pattern
        SimpleDateFormat dateFormat = (SimpleDateFormat)formatMap.get(format);

        // The locale is fixed when the formatter is created: a later call with the same pattern
        // but a different localeDefault gets the cached instance with the first locale.
        if (dateFormat == null) {
            if (localeDefault == true)
                dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            else
                dateFormat = new SimpleDateFormat(format, Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            formatMap.put(format, dateFormat);
        }

        return dateFormat;
    }
}
