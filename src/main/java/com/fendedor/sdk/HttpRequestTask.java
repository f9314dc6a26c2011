package com.fendedor.sdk;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** One HTTP request off the main thread; the listener hears the body or the error on the main thread. */
public class HttpRequestTask extends AsyncTask<HttpRequestTask.RequestParams, Integer, HttpRequestTask.RequestResult> {

    public static class RequestParams {
        public String url;
        public String queryParams;
        public String userAgent;
        public String method;
        public String requestName;
    }

    public static class RequestResult {
        public String response;
        public String source;
        public int statusCode;
        public Exception exception;
    }

    public final RequestListener listener;
    public final String source;
    public long startTs;

    public HttpRequestTask(RequestListener listener, String source) {
        this.listener = listener;
        this.source = source;
    }

    @Override
    protected RequestResult doInBackground(RequestParams... params) {
        startTs = System.currentTimeMillis();
        RequestResult result = new RequestResult();
        result.source = source;
        try {
            RequestParams p = params[0];
            boolean post = "POST".equalsIgnoreCase(p.method);
            String address = p.url;
            if (!post && !TextUtils.isEmpty(p.queryParams)) {
                address += "?" + p.queryParams;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(10_000);
            conn.setRequestMethod(post ? "POST" : "GET");
            if (!TextUtils.isEmpty(p.userAgent)) {
                conn.setRequestProperty("User-Agent", p.userAgent);
            }
            if (post && p.queryParams != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(p.queryParams.getBytes(StandardCharsets.UTF_8));
                }
            }
            try {
                result.statusCode = conn.getResponseCode();
                if (result.statusCode / 100 == 2) {
                    try (InputStream in = conn.getInputStream()) {
                        result.response = read(in);
                    }
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            result.exception = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(RequestResult result) {
        if (listener == null || isCancelled()) {
            return;
        }
        if (result.exception != null) {
            listener.onErrorWithException(result.exception, startTs);
        } else if (result.statusCode / 100 != 2) {
            listener.onError("Server returned " + result.statusCode, startTs);
        } else {
            listener.onResponse(result);
        }
    }

    static String read(InputStream in) throws java.io.IOException {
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
