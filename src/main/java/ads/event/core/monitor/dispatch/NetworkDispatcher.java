/*
 * Dispatch of a process that is not the log's main process (AdLogDepend mode 0). This app logs in
 * one process, so the calls go to that process's pipeline.
 */
package ads.event.core.monitor.dispatch;

import ads.event.core.LogConfig;
import ads.event.core.model.Item;

import java.util.List;

public class NetworkDispatcher {

    public static void dispatchEvent(Item item) {
        LogConfig.getInstance().enqueue(item);
    }

    public static void track(String event) {
        LogConfig.getInstance().removeReport(event);
    }

    public static void trackEvents(String event, List<String> events, boolean force) {
        LogConfig.getInstance().report(event, events, force);
    }

    public static void start() {
        LogConfig.getInstance().flushEvents();
    }

    public static void stop() {
        LogConfig.getInstance().clearDispatcher();
    }
}
