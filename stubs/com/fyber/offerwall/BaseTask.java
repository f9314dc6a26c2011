/*
 * Stand-in for the Offer Wall SDK's signed-request task: run on the SDK executor, it GETs the URL
 * that the request context was built to (config.name) and hands the answer to the subclass; name
 * is the security token the answer's signature is checked against.
 */
package com.fyber.offerwall;

import java.io.IOException;
import java.util.concurrent.Callable;

public abstract class BaseTask<T, V> implements Callable<V> {

    public final RequestContext config;
    public final String name;

    public BaseTask(RequestContext config, String name) {
        this.config = config;
        this.name = name;
    }

    @Override
    public V call() {
        RequestTask.HttpResult result;
        try {
            result = RequestTask.HttpResult.get(config.name);
        } catch (IOException | RuntimeException e) {
            return onConnectionError(e);
        }
        return onResponse(result);
    }

    /** True when the answer carries the SHA-1 of its body followed by the security token. */
    public final boolean isSigned(RequestTask.HttpResult result) {
        return result.signature != null
                && result.signature.equalsIgnoreCase(RequestUrlBuilder.sha1(result.body + name));
    }

    public abstract V onResponse(RequestTask.HttpResult result);

    public abstract V onConnectionError(Exception e);
}
