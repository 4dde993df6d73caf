/*
 * Checks RssDateUtils.formatElapsed, which writes the time between a date and a given now as one
 * whole number with an s, m, h or d suffix, truncated to the largest unit that fits.
 */
package com.mivorio.dev268340.app251265;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class RssDateUtilsElapsedTest {
    /**
     * Builds a date the given number of seconds before a fixed now, so the results never depend on
     * the real clock.
     */
    private static String elapsed(long seconds) {
        Date now = new Date(1400000000000L);
        return RssDateUtils.formatElapsed(new Date(now.getTime() - seconds * 1000), now);
    }

    @Test
    public void elapsedTimeTakesTheLargestWholeUnit() {
        assertEquals("0s", elapsed(0));
        assertEquals("59s", elapsed(59));
        assertEquals("1m", elapsed(60));
        assertEquals("59m", elapsed(60 * 60 - 1));
        assertEquals("1h", elapsed(60 * 60));
        assertEquals("23h", elapsed(24 * 60 * 60 - 1));
        assertEquals("1d", elapsed(24 * 60 * 60));
        assertEquals("400d", elapsed(400L * 24 * 60 * 60));
    }

    @Test
    public void aDateAfterNowCountsAsNoTime() {
        // A date 90 seconds ahead of now is reported as 0s, not as a negative span.
        assertEquals("0s", elapsed(-90));
    }
}
