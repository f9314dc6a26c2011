/*
 * Sends an HTTP POST to the inherited url with a body prepared beforehand by one of the setters:
 * JSON text, a JSONObject, raw bytes, or gzip-compressed JSON with a Content-Encoding header.
 * execute blocks and returns null only when the client gives no response; its own failures become
 * a NetRequest with code 5000 for a missing url or body and 5001 for a thrown error. enqueue
 * reports the same missing inputs and every error through the callback's onFailure instead. The
 * shared headers and the request id tag go on every request, and a body setter must run before
 * either method.
 */
package app.net.request;

import android.text.TextUtils;

import app.http.core.Call2;
import app.http.core.Callback;
import app.http.core.Headers;
import app.http.core.HttpClientConfig;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.MediaType;
import app.http.core.RequestBody2;
import app.net.NetRequest;
import app.net.callback.NetCallback;
import app.net.util.NetLog;

import com.bytedance.sdk.component.utils.m;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * POST 网络请求
 */
public class PostExecutor extends BaseExecutor {

    /**
     * Stays null until a setter runs, and both run methods refuse to send while it is null; each
     * setter replaces the previous body.
     */
    public RequestBody2 requestBody = null;

    public PostExecutor(HttpClientConfig httpClient) {
        super(httpClient);
    }

    public void setJsonBody(String body) {
        if (TextUtils.isEmpty(body)) {
            // An empty or null string is sent as '{}', so the request always carries a JSON
            // object.
            body = "{}";
        }
        requestBody = RequestBody2.create(MediaType.parse("application/json; charset=utf-8"), body);
    }

    /**
     * 设置 JsonObject 请求体
     */
    public void setJsonObjectBody(JSONObject json) {
        // A null object likewise becomes '{}'.
        String body = "{}";
        if (json != null) {
            body = json.toString();
        }

        requestBody = RequestBody2.create(MediaType.parse("application/json; charset=utf-8"), body);
    }

    /**
     * 设置gzip压缩Json请求体
     *
     * @param json         请求参数
     * @param isEncryption 是否gzip压缩
     */
    public void setCompressedJsonBody(String json, boolean isEncryption) {
        // When the flag is true the text is gzipped and sent as JSON bytes, and Content-Encoding
        // is added to the shared header map, where it stays even if a later setter replaces the
        // body.
        if (isEncryption) {
            byte[] body = gzipCompress(json);
            setRawBody("application/json; charset=utf-8", body);
            addHeader("Content-Encoding", "gzip");
        } else {
            setJsonBody(json);
        }

    }

    /**
     * 设置 Byte 请求体
     */
    public void setRawBody(String mediaType, byte[] body) {
        // The bytes go straight to RequestBody2.create; this setter adds no header of its own.
        requestBody = RequestBody2.create(MediaType.parse(mediaType), body);
    }

    /**
     * gzip压缩字符串，空字符串返回null
     */
    public final byte[] gzipCompress(String context) {
        // Null input also returns null, not an empty array.
        if (context == null || context.length() == 0) {
            return null;
        }

        // If writing fails, the catch only logs it and the finally still collects whatever reached
        // the buffer, so a partial result is returned instead of an exception.
        byte[] bs = new byte[0];
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzip = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(byteArrayOutputStream);
            gzip.write(context.getBytes("utf-8"));
        } catch (IOException e) {
            m.b("PostExecutor", e.toString());
        } finally {
            if (gzip != null) {
                try {
                    // Closing the gzip stream finishes it and writes the trailer, which is why the
                    // buffer is read only after this close.
                    gzip.close();
                } catch (IOException e) {
                    m.b("PostExecutor", e.toString());
                }
            }

            if (byteArrayOutputStream != null) {
                bs = byteArrayOutputStream.toByteArray();
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    m.b("PostExecutor", e.toString());
                }
            }

        }

        return bs;
    }

    /**
     * Every outcome except a missing response, including thrown errors, becomes a NetRequest with
     * isSuccessful false for local failures.
     */
    public NetRequest execute() {
        try {
            final HttpRequest.Builder builder = new HttpRequest.Builder();

            if (TextUtils.isEmpty(url)) {
                NetLog.info("PostExecutor", "execute: Url is Empty");
                String URL_NULL_MSG = "URL_NULL_MSG";
                String URL_NULL_BODY = "URL_NULL_BODY";
                // Code 5000 with placeholder message and body marks a precondition failure;
                // headers are null and both timestamps are 1, not real timings.
                return new NetRequest(false, 5000, URL_NULL_MSG, null, URL_NULL_BODY, 1, 1);
            }

            builder.url(url);

            if (requestBody == null) {
                NetLog.info("PostExecutor", "RequestBody is null, content type is not support!!");
                String BODY_NULL_MSG = "BODY_NULL_MSG";
                String BODY_NULL_BODY = "BODY_NULL_BODY";
                return new NetRequest(false, 5000, BODY_NULL_MSG, null, BODY_NULL_BODY, 1, 1);
            }

            applyHeaders(builder);
            // Only the request id tag is set here; no config request tag is attached, unlike the
            // GET executor.
            builder.tag(getRequestId());
            final HttpRequest request = builder
                    .post(requestBody)
                    .build();
            final HttpResponse response = httpClient.newCall(request).execute();
            if (response != null) {
                Map<String, String> headers = new HashMap<>();
                Headers responseHeaders = response.headers();
                if (responseHeaders != null) {
                    for (int i = 0; i < responseHeaders.size(); i++) {
                        headers.put(responseHeaders.name(i), responseHeaders.value(i));
                    }
                }
                // A repeated header name keeps its last value, and the body is read into a string
                // here.
                NetRequest netRequest = new NetRequest(response.isSuccessful(), response.code(), response.message(), headers, response.body().string(),
                        response.receivedResponseAtMillis(), response.sentRequestAtMillis());
                return netRequest;
            }
            return null;
        } catch (Throwable e) {
            // A throw from building, the network or reading the body becomes code 5001 with the
            // exception message and the placeholder body.
            return new NetRequest(false, 5001, e.getMessage(), null, "BODY_NULL_BODY", 1, 1);
        }
    }

    /**
     * A missing url or body is reported through onFailure before any call is made, so in those
     * cases the callback runs on the caller's thread.
     */
    public void enqueue(final NetCallback callback) {
        try {
            final HttpRequest.Builder builder = new HttpRequest.Builder();

            if (TextUtils.isEmpty(url)) {
                if (callback != null) {
                    callback.onFailure(this, new IOException("Url is Empty"));
                }
                return;
            }

            builder.url(url);

            if (requestBody == null) {
                if (callback != null) {
                    callback.onFailure(this, new IOException("RequestBody is null, content type is not support!!"));
                }
                return;
            }

            applyHeaders(builder);
            builder.tag(getRequestId());
            final HttpRequest request = builder
                    .post(requestBody)
                    .build();
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call2 call, HttpResponse response) throws IOException {
                    if (callback != null) {
                        // Unlike the GET path, a null response is turned into a failure, so a
                        // non-null callback is always told something.
                        if (response == null) {
                            callback.onFailure(PostExecutor.this, new IOException("No response"));
                            return;
                        }

                        NetRequest netRequest = null;
                        IOException io = null;
                        try {
                            Map<String, String> headers = new HashMap<>();
                            Headers responseHeaders = response.headers();
                            if (responseHeaders != null) {
                                for (int i = 0; i < responseHeaders.size(); i++) {
                                    headers.put(responseHeaders.name(i), responseHeaders.value(i));
                                }
                            }
                            netRequest = new NetRequest(response.isSuccessful(), response.code(), response.message(), headers, response.body().string(),
                                    response.receivedResponseAtMillis(), response.sentRequestAtMillis());
                        } catch (Throwable e) {
                            // Any error while copying headers or reading the body is wrapped as an
                            // IOException and sent to onFailure rather than escaping onResponse.
                            io = new IOException(e);
                        }

                        if (netRequest != null) {
                            callback.onResponse(PostExecutor.this, netRequest);
                        } else {
                            if (io == null) io = new IOException("Unexpected exception");
                            callback.onFailure(PostExecutor.this, io);
                        }

                    } else if (response != null && response.body() != null) {
                        response.body().string();
                    }
                }

                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(PostExecutor.this, e);
                    }
                }
            });

        } catch (Throwable e) {
            // Errors while building the request are always printed and passed on carrying only
            // their message.
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(this, new IOException(e.getMessage()));
            }
        }
    }

    /**
     * 获取请求体
     */
    public RequestBody2 getRequestBody() {
        // Returns the body from the last setter, or null if none has run.
        return requestBody;
    }
}
