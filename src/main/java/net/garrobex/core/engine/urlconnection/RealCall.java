/*
 * Runs one request over HttpURLConnection, either on the caller's thread through execute() or on
 * the dispatcher's pool through enqueue(). execute() moves the call from the dispatcher's running
 * list to its ready list. It returns null when the dispatcher is over capacity or the call is
 * canceled. Otherwise it passes the request through the config's interceptors, ending in
 * getResponse(). getResponse() builds and sends the connection and removes the call from the ready
 * list however it ends.
 */
package net.garrobex.core.engine.urlconnection;

import android.text.TextUtils;

import app.http.core.Call2;
import app.http.core.Callback;
import app.http.core.Dispatcher;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.Interceptor;
import app.http.core.RequestBody2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class RealCall implements Call2 {

    public HttpRequest request;

    public Dispatcher dispatcher;

    /**
     * Checked at the start of execute and again after the response code is read; when it is true,
     * either step returns null.
     */
    public AtomicBoolean canceled = new AtomicBoolean(false);

    public RealCall(HttpRequest request, Dispatcher dispatcher) {
        this.request = request;
        this.dispatcher = dispatcher;
    }

    /**
     * 获得一个新的Call对象
     */
    @Override
    public Call2 clone() {
        // The copy shares the request and the dispatcher but has a fresh cancel flag and is not
        // added to the dispatcher's running list.
        return new RealCall(request, dispatcher);
    }

    public HttpResponse getResponse(HttpRequest request) throws IOException {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(request.url().toUrl().toString()).openConnection();

            if (request.headers() != null && request.headers().size() > 0) {
                for (Map.Entry<String, List<String>> entry : request.headers().entrySet()
                ) {
                    for (String s : entry.getValue()
                    ) {
                        urlConnection.addRequestProperty(entry.getKey(), s);
                    }
                }
            }

            if (request.config != null) {
                if (request.config.connectTimeoutUnit != null) {
                    // Timeouts are converted to milliseconds and cast to int; the builder defaults
                    // give 10000.
                    urlConnection.setConnectTimeout((int) request.config.connectTimeoutUnit.toMillis(request.config.connectTimeout));
                }
                if (request.config.readTimeoutUnit != null) {
                    urlConnection.setReadTimeout((int) request.config.readTimeoutUnit.toMillis(request.config.readTimeout));
                }
            }

            // A request without a body is sent with the method that method() returns.
            if (request.body() == null) {
                urlConnection.setRequestMethod(request.method());
            } else {
                // An explicit Content-Type header takes precedence over the body's media type; the
                // header check is an exact, case-sensitive key match.
                if (!hasContentTypeHeader(request) && request.body().contentType != null) {
                    urlConnection.addRequestProperty("Content-Type", request.body().contentType.mediaType());
                }
                urlConnection.setRequestMethod(request.method());
                // Only POST, PUT and PATCH open the output stream and write the body bytes.
                if (writesBody(request.method())) {
                    urlConnection.setDoOutput(true);
                    OutputStream outputStream = urlConnection.getOutputStream();
                    try {
                        if (hasByteArrayBody(request, request.body())) {
                            outputStream.write(request.body().bytes);
                        } else if (hasStringBody(request, request.body())) {
                            // getBytes() encodes with the platform default charset.
                            outputStream.write(request.body().content.getBytes());
                        }

                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                }
            }


            urlConnection.connect();
            // Reading the status code makes the connection send the request and read the response
            // head, so network failures surface here, inside the try.
            urlConnection.getResponseCode();
            if (canceled.get()) {
                urlConnection.disconnect();
                return null;
            }
            return new UrlConnectionResponse(urlConnection, request);
        } catch (Exception e) {
            // Any failure, including runtime exceptions, reaches the caller as an IOException
            // carrying the original message.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            throw new IOException(e.getMessage());
        } finally {
            // Runs on success, failure and cancel alike, so a call that reached getResponse always
            // leaves the ready list.
            dispatcher.readyAsyncCalls().remove(this);
        }
    }

    /**
     * 是POST、PUT或PATCH请求， 且body的类型是byte[]， 且body的byte[]不为空
     */
    public final boolean hasByteArrayBody(RequestBody2 body) {
        // The method check reads the call's own request field; getResponse passes its own request
        // to the private overload instead. hasStringBody does the same.
        return hasByteArrayBody(request, body);
    }

    private boolean hasByteArrayBody(HttpRequest request, RequestBody2 body) {
        if (body == null || request == null) {
            return false;
        }
        if (!writesBody(request.method())) {
            return false;
        }
        if (body.type != RequestBody2.BodyType.BYTE_ARRAY_TYPE) {
            return false;
        }
        if (body.bytes == null || body.bytes.length <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 在请求头信息中是否设置了Content-Type
     */
    public final boolean hasContentTypeHeader() {
        return hasContentTypeHeader(request);
    }

    private boolean hasContentTypeHeader(HttpRequest request) {
        Map<String, List<String>> headers = request.headers();
        if (headers == null) {
            return false;
        }
        return headers.containsKey("Content-Type");
    }

    /**
     * 是POST、PUT或PATCH请求， 且body的类型是String， 且body的String不为空字符串
     */
    public final boolean hasStringBody(RequestBody2 body) {
        return hasStringBody(request, body);
    }

    private boolean hasStringBody(HttpRequest request, RequestBody2 body) {
        if (body == null || request == null) {
            return false;
        }
        if (!writesBody(request.method())) {
            return false;
        }
        if (body.type != RequestBody2.BodyType.STRING_TYPE) {
            return false;
        }
        // TextUtils.isEmpty treats null and the empty string alike, so neither is written.
        if (TextUtils.isEmpty(body.content)) {
            return false;
        }
        return true;
    }

    private static boolean writesBody(String method) {
        return "POST".equalsIgnoreCase(method) || "PUT".equalsIgnoreCase(method)
                || "PATCH".equalsIgnoreCase(method);
    }

    /**
     * 异步执行
     *
     * @param callback 请求的回调
     */
    @Override
    public void enqueue(final Callback callback) {

        dispatcher.executorService().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse response = execute();
                    // A null result means execute declined the call because of capacity or cancel,
                    // and it is reported as a failure.
                    if (response == null) {
                        callback.onFailure(RealCall.this, new IOException("response is null"));
                    } else {
                        callback.onResponse(RealCall.this, response);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailure(RealCall.this, e);
                }
            }
        });


    }

    /**
     * 同步执行
     *
     * @return 请求的回应
     */
    @Override
    public HttpResponse execute() throws IOException {
        // The count below includes this call. With the default limit of 64, 63 other listed calls
        // plus this one give 64 and the call proceeds; one more gives 65 and it returns null.
        dispatcher.runningAsyncCalls().remove(this);
        dispatcher.readyAsyncCalls().add(this);

        if ((dispatcher.runningAsyncCalls().size() + dispatcher.readyAsyncCalls().size()) > dispatcher.getMaxRequests() || canceled.get()) {
            dispatcher.readyAsyncCalls().remove(this);;
           return null;
        }

        try {
            if (request.config != null && request.config.interceptors != null && request.config.interceptors.size() > 0) {
                // The list is copied so that the terminal interceptor added below does not change
                // the config's list.
                List<Interceptor> interceptors = new ArrayList<>(request.config.interceptors);
                //添加拦截器
                interceptors.add(new Interceptor() {
                    @Override
                    public HttpResponse intercept(Chain chain) throws IOException {
                        return getResponse(chain.request());
                    }
                });
                // The first interceptor is called directly at index 0. Each chain.proceed moves to
                // the next one, and the last one sends the request.
                return interceptors.get(0).intercept(new RealInterceptorChain(interceptors, request));
            } else {
                return getResponse(request);
            }
        } catch (Throwable e) {
            // Any Throwable, including errors, is rethrown as an IOException that keeps only the
            // message.
            throw new IOException(e.getMessage());
        }
    }


}
