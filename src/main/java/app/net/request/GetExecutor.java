/*
 * Builds and runs an HTTP GET for the url inherited from BaseExecutor, either blocking through
 * execute or asynchronously through enqueue. Unless directUrl is set, the url is split with
 * Android's Uri into scheme, host and port, encoded path and query. Its query pairs are merged into
 * queryParams, and every pair is then URL-encoded into a freshly built HttpUrl. Both run methods
 * then apply the shared headers and tag the request with config and the request id. Each turns the
 * HttpResponse into a NetRequest holding status, a flattened header map, the body text and the
 * send and receive times. Callers set url, headers and parameters first, then call one of the two
 * run methods.
 */
package app.net.request;

import android.net.Uri;
import android.text.TextUtils;

import app.http.core.Call2;
import app.http.core.Callback;
import app.http.core.Headers;
import app.http.core.HttpClientConfig;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.HttpUrl;
import app.http.core.Options;
import app.http.core.ResponseBody2;
import app.net.NetRequest;
import app.net.callback.NetCallback;
import app.net.util.NetLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * GET请求执行器
 */
public class GetExecutor extends BaseExecutor {

    /**
     * 默认配置
     */
    public static final Options DEFAULT_CONFIG = new Options.OptionsBuilder()
            .enable()
            .build();

    static {
        new Options.OptionsBuilder()
                .build();
    }
    /**
     * Http请求配置
     */
    public Options config = DEFAULT_CONFIG;

    /**
     * The parent constructor stores the client and assigns a random UUID request id, so each
     * executor is tagged distinctly without the caller setting one.
     */
    public GetExecutor(HttpClientConfig httpClient) {
        super(httpClient);
    }

    /**
     * When true, url is handed to the request builder verbatim: it is not parsed or re-encoded,
     * and queryParams is not sent at all.
     */
    public boolean directUrl = false;

    public void setDirectUrl(boolean directUrl) {
        this.directUrl = directUrl;
    }

    /**
     * 查询参数
     */
    public Map<String, String> queryParams = new HashMap<>();

    /**
     * A null name is logged and dropped, while a null value is kept and later sent as an empty
     * string; a repeated name replaces the earlier value because the map holds one value per key.
     */
    public void addQueryParam(String name, String value) {
        if (name == null) {
            NetLog.info("GetExecutor", "name cannot be null !!!");
            return;
        }
        queryParams.put(name, value);
    }

    /**
     * Blocks until the call completes. Returns null both when the client returns no response and
     * when anything throws (encoding, building or network errors), so the result alone does not
     * tell these cases apart.
     */
    public NetRequest execute() {
        try {
            final HttpRequest.Builder builder = new HttpRequest.Builder();
            if (directUrl) {
                builder.url(url);
            } else {
                HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
                // Only scheme, host with its port, encoded path and query are taken from the
                // parsed url; no user info or fragment is passed on to the HttpUrl builder.
                Uri uri = Uri.parse(url);
                httpUrlBuilder.setScheme(uri.getScheme());
                httpUrlBuilder.setHost(uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort());
                //解析path
                String path = uri.getEncodedPath();
                if (!TextUtils.isEmpty(path)) {
                    // For example '/v1/feed' is passed to addPath as 'v1/feed', while an empty or
                    // null path adds nothing.
                    if (path.startsWith("/")) {//去掉开头的/
                        path = path.substring(1);
                    }
                    httpUrlBuilder.addPath(path);
                }
                //解析QueryParameters
                Set<String> paramsName = uri.getQueryParameterNames();
                if (paramsName != null && paramsName.size() > 0) {
                    for (String name : paramsName) {
                        // Pairs found in the url overwrite same-named entries added through
                        // addQueryParam and are written into the queryParams field itself, so they
                        // remain there for later calls on this executor; getQueryParameter keeps
                        // only the first value of a repeated name, so 'a=1&a=2' yields just a=1.
                        queryParams.put(name, uri.getQueryParameter(name));
                    }
                }
                //添加QueryParameters
                for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        // URLEncoder is applied here, so a space becomes '+'; values taken from
                        // the url were already decoded by Uri and are encoded once here. Entries
                        // with an empty key are skipped and null values become empty strings.
                        httpUrlBuilder.addQueryParam(java.net.URLEncoder.encode(key, "UTF-8"), java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8"));
                    }
                }
                builder.url(httpUrlBuilder.build());
            }
            applyHeaders(builder);
            // Every GET carries config as its request tag and the request id as its plain tag.
            builder.requestTag(config);
            builder.tag(getRequestId());
            final HttpRequest request = builder
                    .get()
                    .build();

            final HttpResponse response = this.httpClient.newCall(request).execute();
            if (response != null) {
                // Headers are copied by index into a map, so a name that appears more than once
                // keeps only its last value.
                Map<String, String> headers = new HashMap<>();
                Headers responseHeaders = response.headers();
                if (responseHeaders != null) {
                    for (int i = 0; i < responseHeaders.size(); i++) {
                        headers.put(responseHeaders.name(i), responseHeaders.value(i));
                    }
                }
                ResponseBody2 body = response.body();
                // A missing body gives an empty string rather than null in the NetRequest.
                String res = "";
                if (body != null) {
                    res = body.string();
                }
                return new NetRequest(response.isSuccessful(), response.code(), response.message(), headers, res,
                        response.receivedResponseAtMillis(), response.sentRequestAtMillis());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Builds the request exactly as execute does, then hands it to the client's asynchronous call;
     * a throw while building is reported to netCallback as onFailure with a new IOException
     * carrying only the original message.
     */
    public void enqueue(final NetCallback netCallback) {
        try {
            final HttpRequest.Builder builder = new HttpRequest.Builder();
            if (directUrl) {
                builder.url(url);
            } else {
                HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
                Uri uri = Uri.parse(url);
                httpUrlBuilder.setScheme(uri.getScheme());
                httpUrlBuilder.setHost(uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort());
                //解析path
                String path = uri.getEncodedPath();
                if (!TextUtils.isEmpty(path)) {
                    if (path.startsWith("/")) {//去掉开头的/
                        path = path.substring(1);
                    }
                    httpUrlBuilder.addPath(path);
                }
                //解析QueryParameters
                Set<String> paramsName = uri.getQueryParameterNames();
                if (paramsName != null && paramsName.size() > 0) {
                    for (String name : paramsName) {
                        queryParams.put(name, uri.getQueryParameter(name));
                    }
                }
                //添加QueryParameters
                for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        httpUrlBuilder.addQueryParam(java.net.URLEncoder.encode(key, "UTF-8"), java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8"));
                    }
                }
                builder.url(httpUrlBuilder.build());
            }
            applyHeaders(builder);
            builder.requestTag(config);
            builder.tag(getRequestId());
            final HttpRequest request = builder
                    .get()
                    .build();

            this.httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call2 call, HttpResponse response) throws IOException {
                    // With no callback the body is only read and discarded; a null response leads to
                    // neither onResponse nor onFailure, so the callback hears nothing in that
                    // case.
                    if (netCallback != null) {
                        Map<String, String> headers = new HashMap<>();
                        if (response != null) {
                            Headers responseHeaders = response.headers();
                            if (responseHeaders != null) {
                                for (int i = 0; i < responseHeaders.size(); i++) {
                                    headers.put(responseHeaders.name(i), responseHeaders.value(i));
                                }
                            }
                        }


                        String res = "";
                        if (response != null) {
                            ResponseBody2 body = response.body();
                            if (body != null) {
                                // Any IOException from reading the body leaves onResponse through
                                // its throws clause instead of reaching netCallback.
                                res = body.string();
                            }
                        }
                        if (response != null) {
                            NetRequest netRequest = new NetRequest(response.isSuccessful(), response.code(), response.message(), headers, res,
                                    response.receivedResponseAtMillis(), response.sentRequestAtMillis());
                            netCallback.onResponse(GetExecutor.this, netRequest);
                        }
                    } else if (response != null) {
                        ResponseBody2 body = response.body();
                        if (body != null) {
                            body.string();
                        }
                    }
                }

                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (netCallback != null) {
                        netCallback.onFailure(GetExecutor.this, e);
                    }
                }
            });

        } catch (Throwable e) {
            // The stack trace is printed only when NetLog is enabled, whereas execute always
            // prints it.
            if (NetLog.isEnabled()) e.printStackTrace();
            if (netCallback != null) {
                netCallback.onFailure(this, new IOException(e.getMessage()));
            }
        }
    }
}
