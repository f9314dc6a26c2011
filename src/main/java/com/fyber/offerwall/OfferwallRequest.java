/*
 * Collects an endpoint, user id, sub id and key-value params, and turns them into a
 * RequestContext. prepare builds a RequestUrlBuilder from the endpoint URL and the SDK
 * credentials. When credentials are set, it runs the registry configurers picked by chainIndexes,
 * then stores the built URL in the context's name. getRequest prepares lazily, and getParam reads
 * params with SDK-config fallbacks.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;

import com.fyber.OfferWallSdk;
import com.fyber.SdkConfig;
import com.fyber.utils.StringUtils;
import com.fyber.utils.UrlBuilder;

import java.util.HashMap;

/**
 * Holds the endpoint and parameters of a request and builds its request context.
 */
public final class OfferwallRequest {

    public String userId;
    public String endpoint;
    public RequestContext request;
    public String subId;
    /**
     * Indices into the SDK registry's processors, applied by prepare in array order; null runs
     * none.
     */
    public int[] chainIndexes;
    public HashMap<String, Object> params;

    public OfferwallRequest() {
    }

    /**
     * Empty keys are ignored and the map is created on first use. A null value is stored, but
     * getParam treats it as unset.
     */
    public final OfferwallRequest putParam(String key, Object value) {
        if (StringUtils.isNotEmpty(key)) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(key, value);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getParam(@NonNull String key) {
        if (params != null && params.get(key) != null) {
            return (T) params.get(key);
        }

        // Fall back to the SDK-wide defaults
        SdkConfig config = OfferWallSdk.getConfig();
        // Only these two keys fall back to config values; any other unset key returns null.
        switch (key) {
            case "CLOSE_ON_REDIRECT":
                return (T) Boolean.valueOf(config.strings.verbose);
            case "NOTIFY_USER_ON_REWARD":
                return (T) Boolean.valueOf(config.strings.showDialogs);
            default:
                return null;
        }
    }

    public final void prepare() {
        String urlBase = UrlBuilder.getUrl(endpoint);
        AppCredentials credentials = OfferWallSdk.getConfig().request;
        RequestUrlBuilder urlBuilder = new RequestUrlBuilder(urlBase, credentials);
        request = new RequestContext(urlBuilder);
        // This is an identity check against the EMPTY sentinel, so no configurer runs before
        // credentials are set.
        if (OfferWallSdk.getConfig().request != AppCredentials.EMPTY) {
            ProcessorRegistry registry = OfferWallSdk.getConfig().tracker;
            RequestContext request = this.request;
            if (chainIndexes != null) {
                for (int chainIndex : chainIndexes) {
                    registry.processors.get(chainIndex).configure(this, request);
                }
            }
        }
        // Built after the configurers so that their changes reach the URL.
        request.name = request.controller.buildUrl();
    }

    public final RequestContext getRequest() {
        if (request == null) {
            prepare();
        }
        return request;
    }

    public final String getSubId() {
        return subId;
    }

    public final OfferwallRequest setSubId(String subId) {
        this.subId = subId;
        return this;
    }

    /**
     * params is copied shallowly, the chainIndexes array is shared, and request stays null so that
     * the copy prepares its own context.
     */
    public OfferwallRequest(OfferwallRequest request) {
        userId = request.userId;
        endpoint = request.endpoint;
        subId = request.subId;
        chainIndexes = request.chainIndexes;
        if (MapUtils.isNotEmpty(request.params)) {
            params = new HashMap<>(request.params);
        }
    }
}
