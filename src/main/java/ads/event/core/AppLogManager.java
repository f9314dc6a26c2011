/*
 * Static front door to event logging: every call forwards to the single EventDispatcher.instance,
 * so callers never hold a dispatcher themselves. init must run first, since every other call
 * returns at once while LogConfig lacks settings or a context.
 */
package ads.event.core;

import android.content.Context;

import ads.event.core.model.Item;
import app.logging.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AppLogManager {


    /**
     * getListeners hands out this list itself rather than a copy, so anything a caller adds is
     * seen by every later reader.
     */
    private static volatile List<PairEventListener> listeners = new ArrayList();

    public AppLogManager() {
    }

    public static List<PairEventListener> getListeners() {
        return listeners;
    }

    //初始化
    public static void init(AdLogConfig config, Context ctx) {
        // The dispatcher throws IllegalArgumentException if the context, the config or its depend
        // is null; the debug line runs only after a successful init.
        EventDispatcher.instance.init(config, ctx);
        LogUtil.debug("init  end");
    }

    public static void dispatchEvent(Item event) {
        EventDispatcher.instance.dispatchEvent(event);
    }

    public static void track(String data) {
        EventDispatcher.instance.track(data);
    }

    public static boolean isUninitialized() {
        // True until init has stored both the depend and the context in LogConfig.
        return LogConfig.getInstance().getSettings() == null || LogConfig.getInstance().getContext() == null;
    }


    public static void trackEvents(String s, List<String> data, boolean b) {
        EventDispatcher.instance.trackEvents(s, data, b);
    }

    public static void start() {
        LogUtil.debug("AppLogManager#start");
        EventDispatcher.instance.start();
    }

    public static void release() {
        EventDispatcher.instance.release();
    }

    public static void stop() {
        EventDispatcher.instance.stop();
    }
}
