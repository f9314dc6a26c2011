/* Stand-in for the FairBid SDK's internal utilities: the clocks its timers read. */
package com.fyber.fairbid.internal;

public final class Utils {
    private Utils() {
    }

    /** Wall-clock time in milliseconds. */
    public static class ClockHelper {
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    public static class Clock extends ClockHelper {
    }
}
