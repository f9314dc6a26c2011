/*
 * Adds a value to a shared AtomicLong only when the global log settings exist and report sampling;
 * otherwise, or for a null counter, nothing happens.
 */
package app.logging;

import ads.event.core.AdLogDepend;
import ads.event.core.LogConfig;

import java.util.concurrent.atomic.AtomicLong;

public class StatsUtil {

    public static void addToCounter(final AtomicLong counter, final int value) {
        AdLogDepend settings = LogConfig.getInstance().getSettings();
        if (settings == null || !settings.isSampled()) {
            return;
        }
        if (counter != null) {
            counter.getAndAdd(value);
        }
    }

}
