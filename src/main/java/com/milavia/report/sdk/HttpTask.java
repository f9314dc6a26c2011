/*
 * Sends one HTTP request per instance on a shared background thread pool and hands the outcome to
 * a Callback on the Android main thread. request() runs doRequest, which sends no body, while
 * requestWithBody() runs doRequestWithBody, which writes whichever JSON body the constructor
 * stored. Both set the same timeouts and header pairs, treat only status 200 as success and parse
 * the reply as a JSONObject. Every result passes through runOnMainThread, which clears its Handler
 * after the first post, so each instance delivers at most one callback. Debug logging depends on
 * ReportManager2.reportConfig.
 */
package com.milavia.report.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP 客户端，基于 HttpURLConnection 实现，响应按 JSON 解析，结果在主线程回调
 * <p>
 * 使用示例：
 * <pre>
 *   new HttpTask(url, jsonObject, callback).requestWithBody();
 * </pre>
 */
public class HttpTask {

    // ==================== 静态资源 ====================

    /** 公共线程池（缓存型，适合短时间大量请求） */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    // ==================== 实例字段 ====================

    public final String url;
    /**
     * Each constructor sets at most one of jsonBody and jsonArrayBody and leaves the other null;
     * doRequestWithBody writes whichever is non-null, checking the array first.
     */
    public final JSONObject jsonBody;
    public final JSONArray jsonArrayBody;
    /**
     * Invoked on the main thread without a null check, so it must be non-null.
     */
    public final Callback callback;

    /**
     * Bound to the main Looper when the task is built, so an HttpTask can be constructed on any
     * thread and its callback still runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    // ==================== 回调接口 ====================

    public interface Callback {
        /**
         * errorType is the HTTP status for a non-200 reply, or 0 when an IOException or
         * JSONException was thrown; in that case errorMsg is the exception message, which may be
         * null.
         */
        void onFailure(int errorType, String errorMsg);

        /**
         * Receives the 200 response body parsed as a JSONObject; a body that is not a JSON object
         * goes to onFailure instead.
         */
        void onSuccess(JSONObject response);
    }

    // ==================== 主线程回调分发 ====================

    /** 只分发第一次回调，之后 Handler 被置空 */
    public final void runOnMainThread(Runnable task) {
        Handler handler = mainHandler;
        if (handler != null) {
            handler.post(task);
        }
        // Cleared even when it was already null, so a second call, for example from running
        // request() twice on one instance, posts nothing and that result is dropped.
        mainHandler = null;
    }

    private void notifyRequestSuccess(JSONObject response) {
        callback.onSuccess(response);
    }

    /**
     * Used by the non-200 branch; the message is a fixed string, unlike notifyRequestError, which
     * forwards the exception text.
     */
    private void notifyRequestFailure(int code) {
        callback.onFailure(code, StringDecryptor.decrypt("", ""));
    }

    private void notifyRequestError(Exception e) {
        callback.onFailure(0, e.getMessage());
    }

    /**
     * These three Body variants mirror the three above one for one and are called only from
     * doRequestWithBody.
     */
    private void notifyBodyRequestSuccess(JSONObject response) {
        callback.onSuccess(response);
    }

    private void notifyBodyRequestFailure(int code) {
        callback.onFailure(code, StringDecryptor.decrypt("", ""));
    }

    private void notifyBodyRequestError(Exception e) {
        callback.onFailure(0, e.getMessage());
    }

    // ==================== 构造函数 ====================

    /** 携带 JSONArray 请求体 */
    public HttpTask(String url, JSONArray jsonArrayBody, Callback callback) {
        this.url = url;
        this.jsonBody = null;
        this.jsonArrayBody = jsonArrayBody;
        this.callback = callback;
    }

    /** 携带 JSONObject 请求体 */
    public HttpTask(String url, JSONObject jsonBody, Callback callback) {
        this.url = url;
        this.jsonBody = jsonBody;
        this.jsonArrayBody = null;
        this.callback = callback;
    }

    // ==================== 公开 API ====================

    /** 发起不带请求体的请求（异步） */
    public void request() {
        // Returns at once; the cached pool starts a new thread whenever no idle one is free, so
        // many concurrent tasks mean many threads.
        executor.execute(this::doRequest);
    }

    /** 发起带请求体的请求（异步） */
    public void requestWithBody() {
        executor.execute(this::doRequestWithBody);
    }

    // ==================== 请求实现 ====================

    // ---- 无请求体 ----

    public final void doRequest() {
        HttpURLConnection conn = null;
        try {
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            // Output is disabled, so no body is sent here even if the constructor stored one.
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            // The request method and all six header pairs come from StringDecryptor.decrypt calls;
            // doRequestWithBody repeats the same set, so a change must be made in both.
            conn.setRequestMethod(StringDecryptor.decrypt("", ""));
            // Connect and read timeouts are 30 seconds each; the read timeout applies to each
            // blocking read rather than to the whole reply, so a slowly trickling response can
            // take longer.
            conn.setConnectTimeout(30_000);
            conn.setReadTimeout(30_000);
            conn.setRequestProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            conn.setRequestProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            conn.setRequestProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            conn.setRequestProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            conn.setRequestProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            conn.setRequestProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));

            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
            conn.connect();

            // getResponseCode blocks until the status line arrives; only 200 counts as success, so
            // a 201 or 204 reply, for example, goes to onFailure with that code.
            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String bodyStr = StreamUtil.readAll(conn.getInputStream());
                if (ReportManager2.reportConfig.isDebugMode()) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + url + StringDecryptor.decrypt("", "") + bodyStr);
                }
                // Throws JSONException for an empty body or a top-level array, which the catch
                // below turns into onFailure(0, message).
                JSONObject result = new JSONObject(bodyStr);
                // result and statusCode are effectively final locals, which lets the lambda
                // capture them for the later main-thread run.
                runOnMainThread(() -> notifyRequestSuccess(result));
            } else {
                if (ReportManager2.reportConfig.isDebugMode()) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + url + StringDecryptor.decrypt("", "") + statusCode);
                }
                runOnMainThread(() -> notifyRequestFailure(statusCode));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            if (ReportManager2.reportConfig.isDebugMode()) {
                String msg = StringDecryptor.decrypt("", "") + e.getMessage();
                Log.e(StringDecryptor.decrypt("", ""), msg);
            }
            runOnMainThread(() -> notifyRequestError(e));
        }
    }

    // ---- 带请求体 ----

    public final void doRequestWithBody() {
        HttpURLConnection conn = null;
        try {
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            // Output must be enabled before connect, otherwise getOutputStream below fails.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod(StringDecryptor.decrypt("", ""));
            conn.setConnectTimeout(30_000);
            conn.setReadTimeout(30_000);
            conn.setRequestProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            conn.setRequestProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            conn.setRequestProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            conn.setRequestProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            conn.setRequestProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            conn.setRequestProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));

            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }

            conn.connect();

            // 写入请求体
            if (jsonArrayBody != null) {
                // The array body takes precedence; when both bodies are null nothing is written.
                OutputStream os = conn.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, StandardCharsets.UTF_8);
                // Serialised with toString() and encoded as UTF-8, so the request body is the
                // compact JSON text.
                writer.write(jsonArrayBody.toString());
                writer.flush();
                writer.close();
                os.close();
            } else if (jsonBody != null) {
                OutputStream os = conn.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, StandardCharsets.UTF_8);
                writer.write(jsonBody.toString());
                writer.flush();
                writer.close();
                os.close();
            }

            // Bodies are logged only after they have been written, and only in debug mode.
            if (ReportManager2.reportConfig.isDebugMode()) {
                if (jsonArrayBody != null) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + url + StringDecryptor.decrypt("", "") + jsonArrayBody);
                }
                if (jsonBody != null) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + url + StringDecryptor.decrypt("", "") + jsonBody);
                }
            }

            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String bodyStr = StreamUtil.readAll(conn.getInputStream());
                if (ReportManager2.reportConfig.isDebugMode()) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + url + StringDecryptor.decrypt("", "") + bodyStr);
                }
                JSONObject result = new JSONObject(bodyStr);
                runOnMainThread(() -> notifyBodyRequestSuccess(result));
            } else {
                if (ReportManager2.reportConfig.isDebugMode()) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + url + StringDecryptor.decrypt("", "") + statusCode);
                }
                runOnMainThread(() -> notifyBodyRequestFailure(statusCode));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            if (ReportManager2.reportConfig.isDebugMode()) {
                // Unlike the catch in doRequest, this log message includes the URL.
                String msg = StringDecryptor.decrypt("", "") + url
                        + StringDecryptor.decrypt("", "") + e.getMessage();
                Log.e(StringDecryptor.decrypt("", ""), msg);
            }
            runOnMainThread(() -> notifyBodyRequestError(e));
        }
    }
}
