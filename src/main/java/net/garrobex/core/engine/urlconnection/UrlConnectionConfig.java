/*
 * Engine config backed by HttpURLConnection, with each instance owning its own
 * ThreadPoolDispatcher. newCall attaches this config to the request and registers the call in the
 * dispatcher's running list.
 */
package net.garrobex.core.engine.urlconnection;

import android.text.TextUtils;

import app.http.core.Call2;
import app.http.core.Dispatcher;
import app.http.core.HttpClientConfig;
import app.http.core.HttpRequest;

public class UrlConnectionConfig extends HttpClientConfig {

    public ThreadPoolDispatcher defaultDispatcher;

    @Override
    public Dispatcher dispatcher() {
        return defaultDispatcher;
    }

    public UrlConnectionConfig(Builder builder) {
        super(builder);
        defaultDispatcher = new ThreadPoolDispatcher();

    }

    @Override
    public Call2 newCall(HttpRequest request) {
        request.setConfig(this);
        // A missing or empty URL gives null instead of a call, and such a request is not
        // registered.
        if (request.url() != null && request.url().toUrl() != null && !TextUtils.isEmpty(request.url().toUrl().toString())) {
            RealCall realCall = new RealCall(request, defaultDispatcher);
            defaultDispatcher.runningAsyncCalls().add(realCall);
            return realCall;
        } else {
            return null;
        }
    }
}
