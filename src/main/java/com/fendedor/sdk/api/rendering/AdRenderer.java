package com.fendedor.sdk.api.rendering;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fendedor.sdk.AdLog;
import com.fendedor.sdk.FetchResult;
import com.fendedor.sdk.UrlFetchTask;
import com.fendedor.sdk.SdkSettings;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.listeners.WebListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests offer-wall ads from the ad server ({@link SdkSettings#serverUrl}), opens the wall's
 * screen and sends its tracking events.
 */
public class AdRenderer {
    static final String TAG = "AdRenderer";
    final ExecutorService executor = Executors.newCachedThreadPool();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The ad response not shown yet; while it is held the renderer is ready and no new request is
     * made. Showing the wall uses it up.
     */
    public String lastResponse;

    public boolean isReady() {
        return lastResponse != null;
    }

    public void requestAd(WebListener listener) {
        final String server = SdkSettings.serverUrl;
        if (TextUtils.isEmpty(server)) {
            listener.onError(new SdkException("SDK internal error", "no ad server set"));
            return;
        }
        executor.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = open(server);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    mainHandler.post(() -> listener.onError(new SdkException("Network error", "ad request failed: " + code)));
                    return;
                }
                String body = read(conn.getInputStream());
                mainHandler.post(() -> {
                    lastResponse = body;
                    listener.onSuccess(body);
                });
            } catch (Exception e) {
                mainHandler.post(() -> listener.onError(new SdkException("Network error", String.valueOf(e.getMessage()))));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    public void showInActivity(Activity activity, Class<? extends Activity> activityClass, String url) {
        lastResponse = null;
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /** Sends a tracking URL; only a failure is logged. */
    public void sendEvent(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new UrlFetchTask() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public void onResult(FetchResult result) {
                if (!result.success) {
                    AdLog.log(android.util.Log.DEBUG, TAG, "event failed: " + result.error + " " + url);
                }
            }
        }.fetchAsync();
    }

    static HttpURLConnection open(String url) throws java.io.IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10_000);
        conn.setReadTimeout(10_000);
        if (SdkSettings.userAgent != null) {
            conn.setRequestProperty("User-Agent", SdkSettings.userAgent);
        }
        return conn;
    }

    public static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
