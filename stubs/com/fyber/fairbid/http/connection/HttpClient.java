/*
 * Stand-in for the FairBid SDK's HTTP layer: a connection is built for one URL (a POST when a body
 * provider is given, a GET otherwise, with optional headers) and trigger runs it on the given
 * executor; the status code, headers and body of the answer are kept on the connection.
 */
package com.fyber.fairbid.http.connection;

import com.fyber.fairbid.http.requests.PostBodyProvider;
import com.fyber.fairbid.http.requests.UserAgentProvider;
import com.fyber.fairbid.http.responses.ResponseHandler;
import com.fyber.fairbid.internal.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

public final class HttpClient {

    private HttpClient() {
    }

    public static HttpConnectionBuilder createHttpConnectionBuilder(String url) {
        return new HttpConnectionBuilder(url);
    }

    public static final class HttpConnectionBuilder {
        private final String url;
        private PostBodyProvider bodyProvider;
        private Map<String, String> headers = Collections.emptyMap();

        HttpConnectionBuilder(String url) {
            this.url = url;
        }

        public HttpConnectionBuilder withPostBodyProvider(PostBodyProvider bodyProvider) {
            this.bodyProvider = bodyProvider;
            return this;
        }

        public HttpConnectionBuilder withHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        private ResponseHandler<?> responseHandler;
        private UserAgentProvider userAgentProvider;

        public HttpConnectionBuilder withUserAgentProvider(UserAgentProvider userAgentProvider) {
            this.userAgentProvider = userAgentProvider;
            return this;
        }

        public HttpConnectionBuilder withResponseHandler(ResponseHandler<?> responseHandler) {
            this.responseHandler = responseHandler;
            return this;
        }

        public HttpConnection build() {
            HttpConnection connection = new HttpConnection(url, bodyProvider, headers);
            connection.responseHandler = responseHandler;
            connection.userAgentProvider = userAgentProvider;
            return connection;
        }
    }

    public static final class HttpConnection implements Runnable {
        public final String url;
        private final PostBodyProvider bodyProvider;
        private final Map<String, String> headers;
        public volatile int statusCode = -1;
        public volatile String responseBody;
        public volatile Map<String, java.util.List<String>> responseHeaders = Collections.emptyMap();
        private ResponseHandler<?> responseHandler;
        private UserAgentProvider userAgentProvider;

        HttpConnection(String url, PostBodyProvider bodyProvider, Map<String, String> headers) {
            this.url = url;
            this.bodyProvider = bodyProvider;
            this.headers = headers;
        }

        public void trigger(Executor executor) {
            executor.execute(this);
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                String userAgent = userAgentProvider != null ? userAgentProvider.getUserAgent() : null;
                if (userAgent != null) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (bodyProvider != null) {
                    byte[] body = bodyProvider.getBody();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", bodyProvider.getContentType());
                    connection.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                statusCode = connection.getResponseCode();
                responseHeaders = connection.getHeaderFields();
                InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        byte[] buffer = new byte[4096];
                        int n;
                        while ((n = stream.read(buffer)) != -1) {
                            answer.write(buffer, 0, n);
                        }
                    }
                }
                responseBody = new String(answer.toByteArray(), StandardCharsets.UTF_8);
                if (responseHandler != null) {
                    deliver(responseHandler, connection.getHeaderFields(), connection.getContentEncoding(), answer.toByteArray());
                }
            } catch (Exception e) {
                Logger.debug("HttpClient - request to " + url + " failed: " + e);
                if (responseHandler != null) {
                    responseHandler.onError(statusCode, Collections.emptyMap(), null, e.toString());
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /** Hands the answer to the handler: success for a 2xx status, error otherwise. */
        private <T> void deliver(ResponseHandler<T> handler, Map<String, java.util.List<String>> headers,
                                 String contentEncoding, byte[] body) throws java.io.IOException {
            T parsed = handler.process(statusCode, contentEncoding, new ByteArrayInputStream(body));
            if (statusCode >= 200 && statusCode < 300) {
                handler.onSuccess(statusCode, headers, parsed);
            } else {
                handler.onError(statusCode, headers, parsed, responseBody);
            }
        }
    }
}
