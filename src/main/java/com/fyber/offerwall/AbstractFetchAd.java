/*
 * Base for cached ads that adds a fetch step, which takes a future of DisplayableFetchResult, a
 * JSON object and string parameters.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;

import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractFetchAd implements CachedAd {
    public abstract void fetch(SettableFuture<DisplayableFetchResult> resultFuture, JSONObject json, Map<String, String> params);
}
