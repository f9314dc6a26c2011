/*
 * Host-supplied dependency that EventDispatcher reads for its executors, the event switch and the
 * mode that decides how events are routed.
 */
package ads.event.core;

import android.content.Context;

import ads.event.core.model.Item;
import ads.event.core.task.EventHandler;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface AdLogDepend {

    String getAppId();
    String getProperty(String key);
    String getSetting(String key);
    /**
     * Must be non-null, or every EventDispatcher entry point returns without doing anything;
     * sub-process work started on the main thread runs here.
     */
    Executor getExecutor();

    Executor getMainExecutor();

    boolean isDebug();
    void setDebugMode(boolean openDebug);
    boolean isTestMode();
    boolean isEventEnabled();
    LogCallback getSender();
    EventHandler getHandler();

    ListenerEventManager getStatistics();

    void recordStat(boolean b, int errCode, long elapsed);

    boolean isSupported(Context ctx);

    Item parseEvent(JSONObject json);
    int getMode();
    boolean isLocal();
    boolean isSampled();
    void flush();
    String getDeviceId();
    boolean isUploadEnabled();

}
