/*
 * Fires tracking urls by name: each url is requested with a GET on the log pool and retried, up
 * to ModelSettings.retryCount times, while it fails; removeReport drops what is still pending
 * under a name.
 */
package ads.event.core.report;

import android.text.TextUtils;

import app.logging.LogUtil;
import app.threadpool.PriorityRunnable;
import app.threadpool.ThreadPools;
import ads.event.core.monitor.model.ModelSettings;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogReporter {
    public static final LogReporter INSTANCE = new LogReporter();
    public final Map<String, List<String>> pending = new ConcurrentHashMap<>();

    public static LogReporter getInstance() {
        return INSTANCE;
    }

    /**
     * force sends the urls even when the same name still has urls pending.
     */
    public void report(final String eventName, List<String> urls, boolean force) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final String key = eventName == null ? "" : eventName;
        List<String> list = pending.get(key);
        if (list != null && !list.isEmpty() && !force) {
            list.addAll(urls);
            return;
        }
        final List<String> toSend = new CopyOnWriteArrayList<>(urls);
        pending.put(key, toSend);
        ThreadPools.executeLog(new PriorityRunnable("log_report") {
            @Override
            public void run() {
                send(key, toSend);
            }
        });
    }

    public final void send(String key, List<String> urls) {
        int attempts = Math.max(1, ModelSettings.getRetryCount());
        for (int i = 0; i < attempts && !urls.isEmpty() && pending.get(key) == urls; i++) {
            for (String url : new ArrayList<>(urls)) {
                if (fire(url)) {
                    urls.remove(url);
                }
            }
        }
        pending.remove(key, urls);
    }

    public static boolean fire(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            return code >= 200 && code < 400;
        } catch (Exception e) {
            LogUtil.debug("report failed: " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void removeReport(String sceneId) {
        pending.remove(sceneId == null ? "" : sceneId);
    }
}
