/*
 * Trace of the pipeline: realtime mode (the depend's test mode: every event is sent at once) and
 * the ids of the last items delivered.
 */
package ads.event.core.util;

import ads.event.core.AdLogDepend;
import ads.event.core.LogConfig;
import ads.event.core.model.Item;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class LogTrace {
    public static final int MAX = 100;
    public static final Deque<String> delivered = new ArrayDeque<>();

    public static boolean isRealtime() {
        AdLogDepend depend = LogConfig.getInstance().getSettings();
        return depend != null && depend.isTestMode();
    }

    public static synchronized void recordItem(Item item) {
        if (item == null) {
            return;
        }
        delivered.addLast(item.getId());
        while (delivered.size() > MAX) {
            delivered.removeFirst();
        }
    }

    public static synchronized List<String> getDelivered() {
        return new ArrayList<>(delivered);
    }
}
