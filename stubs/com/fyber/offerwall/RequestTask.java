/*
 * Stand-in for the Offer Wall SDK's report task: a GET of the built URL on the thread that runs
 * it, the answer handed to the listener.
 */
package com.fyber.offerwall;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestTask implements Runnable {

    public final RequestUrlBuilder urlBuilder;
    public final InstallListener listener;

    public RequestTask(RequestUrlBuilder urlBuilder, InstallListener listener) {
        this.urlBuilder = urlBuilder;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            HttpResult result = HttpResult.get(urlBuilder.buildUrl());
            listener.onResponse(result.statusCode, result.body);
        } catch (Exception e) {
            listener.onFailure(e);
        }
    }

    /** One GET: status, body and the signature header. */
    public static final class HttpResult {
        public final int statusCode;
        public final String body;
        public final String signature;

        HttpResult(int statusCode, String body, String signature) {
            this.statusCode = statusCode;
            this.body = body;
            this.signature = signature;
        }

        public static HttpResult get(String url) throws java.io.IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                int code = connection.getResponseCode();
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                StringBuilder body = new StringBuilder();
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    body.append(out.toString("UTF-8"));
                }
                return new HttpResult(code, body.toString(), connection.getHeaderField("X-Signature"));
            } finally {
                connection.disconnect();
            }
        }
    }
}
