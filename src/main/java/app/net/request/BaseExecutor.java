/*
 * Holds the state the GET and POST executors share: the client that creates calls, a per-executor
 * request id, the target url and a header map. It also copies those headers onto a request
 * builder.
 */
package app.net.request;

import android.text.TextUtils;

import app.http.core.HttpClientConfig;
import app.http.core.HttpRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseExecutor {

    public HttpClientConfig httpClient;

    public BaseExecutor(HttpClientConfig httpClient) {
        this.httpClient = httpClient;
        // Each new executor gets a random UUID as its id; setRequestId can replace it any time
        // before the request is built.
        setRequestId(UUID.randomUUID().toString());
    }

    /**
     * 请求唯一ID
     */
    public String requestId = null;

    public String getRequestId() {
        return requestId;
    }

    /**
     * 设置RequestId
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * The map is final but its contents are mutable, and a repeated name keeps only the last value
     * put.
     */
    public final Map<String, String> headers = new HashMap<>();

    /**
     * 添加 header
     */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * 添加Headers
     */
    public void addHeaders(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                this.headers.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * url
     */
    public String url = null;

    /**
     * 添加 header
     *
     * @param builder httpRequestBuilder
     */
    public void applyHeaders(HttpRequest.Builder builder) {
        if (builder == null) {
            return;
        }

        if (headers.size() > 0) {
            String name;
            String value;
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                name = entry.getKey();
                // Entries with a null or empty name are skipped and null values are sent as empty
                // strings, so builder.addHeader never receives a null.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                value = entry.getValue();
                if (value == null) {
                    value = "";
                }

                builder.addHeader(name, value);
            }
        }
    }

    /**
     * 设置url
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
