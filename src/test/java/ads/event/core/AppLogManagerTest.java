package ads.event.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import ads.event.core.model.Item;
import ads.event.core.model.config.LogSink;
import ads.event.core.store.db.DbHelper;
import ads.event.core.task.EventHandler;
import app.http.core.HttpClientConfig;
import app.model.Payload;
import app.model.Settings2;
import app.monitor.ResultCallback;
import app.monitor.Sender;
import app.net.NetRequest;
import app.net.request.PostExecutor;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** Events dispatched through AppLogManager are queued, stored, sent by the Sender, retried after a failure and removed once delivered. */
@RunWith(RobolectricTestRunner.class)
public class AppLogManagerTest {

    static class Depend implements AdLogDepend {
        final Executor direct = Runnable::run;
        @Override public String getAppId() { return "app"; }
        @Override public String getProperty(String key) { return null; }
        @Override public String getSetting(String key) { return key; }
        @Override public Executor getExecutor() { return direct; }
        @Override public Executor getMainExecutor() { return direct; }
        @Override public boolean isDebug() { return false; }
        @Override public void setDebugMode(boolean openDebug) { }
        @Override public boolean isTestMode() { return false; }
        @Override public boolean isEventEnabled() { return true; }
        @Override public LogCallback getSender() { return null; }
        @Override public EventHandler getHandler() { return null; }
        @Override public ListenerEventManager getStatistics() { return null; }
        @Override public void recordStat(boolean b, int errCode, long elapsed) { }
        @Override public boolean isSupported(Context ctx) { return true; }
        @Override public Item parseEvent(JSONObject json) { return new Item(null, Item.TYPE_STATS, json); }
        @Override public int getMode() { return 2; }
        @Override public boolean isLocal() { return true; }
        @Override public boolean isSampled() { return false; }
        @Override public void flush() { }
        @Override public String getDeviceId() { return "device"; }
        @Override public boolean isUploadEnabled() { return true; }
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The stored-record writes wait on the log handler's delay: move the clock on while waiting.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static int storedRows(Context context) {
        try (Cursor cursor = DbHelper.query(context, LogConfig.getInstance().getFormatter().getEventTableName(),
                new String[]{"count(1)"}, null, null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void eventsAreStoredSentRetriedAndDeleted() throws Exception {
        List<String> bodies = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(in);
            bodies.add(in.toString("UTF-8"));
            exchange.sendResponseHeaders(bodies.size() == 1 ? 500 : 200, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
        HttpClientConfig client = new HttpClientConfig.Builder().build();
        Sender sender = (items, callback) -> {
            JSONArray array = new JSONArray();
            for (Item item : items) {
                array.put(item.getId());
            }
            PostExecutor post = new PostExecutor(client);
            post.setUrl(url);
            post.setJsonBody(array.toString());
            NetRequest result = post.execute();
            callback.onResult(Collections.singletonList(new Payload(
                    new Settings2(result.isEnabled(), result.getStatusCode(), "", false, ""), items)));
        };
        Context context = RuntimeEnvironment.getApplication();
        try {
            AppLogManager.init(new AdLogConfig.Builder().setDepend(new Depend()).setSink(sender).setEnabled(true)
                    .setEventUrls(new LogSink(2, 10)).build(), context);

            AppLogManager.dispatchEvent(new Item("e1", Item.TYPE_AD_EVENT, new JSONObject().put("n", 1)));
            AppLogManager.dispatchEvent(new Item("e2", Item.TYPE_AD_EVENT, new JSONObject().put("n", 2)));
            waitFor(() -> bodies.size() == 1);
            assertEquals("[\"e1\",\"e2\"]", bodies.get(0));
            // The failed batch stays stored until a later send delivers it.
            waitFor(() -> storedRows(context) == 2);

            AppLogManager.start();
            waitFor(() -> bodies.size() == 2);
            assertEquals("[\"e1\",\"e2\"]", bodies.get(1));
            waitFor(() -> storedRows(context) == 0);
        } finally {
            AppLogManager.stop();
            server.stop(0);
        }
    }
}
