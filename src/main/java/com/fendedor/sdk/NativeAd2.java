package com.fendedor.sdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A native ad of the jyOs network, read from the winning bid's markup (a JSON object with its
 * texts, image URLs and impression trackers) and kept in a cache until the app takes it.
 */
public class NativeAd2 {
    static final Map<String, NativeAd2> cache = new HashMap<>();

    public final String cacheId;
    public String title;
    public String description;
    public String sponsored;
    public String callToAction;
    public String imageUrl;
    public String iconUrl;
    public double price;
    public List<String> impressionTrackers;
    public List<String> clickTrackers;
    public String clickUrl;

    public NativeAd2(String cacheId) {
        this.cacheId = cacheId;
    }

    public static NativeAd2 fromBid(BidItem bid) throws org.json.JSONException {
        JSONObject json = new JSONObject(bid.adm);
        NativeAd2 ad = new NativeAd2(bid.id);
        ad.title = json.optString("title", null);
        ad.description = json.optString("desc", null);
        ad.sponsored = json.optString("sponsored", null);
        ad.callToAction = json.optString("cta", null);
        ad.imageUrl = json.optString("image", null);
        ad.iconUrl = json.optString("icon", null);
        ad.clickUrl = json.optString("link", null);
        ad.price = bid.price;
        ad.impressionTrackers = BidItem.readArray(json, "imptrackers");
        ad.impressionTrackers.addAll(bid.reportSh);
        ad.clickTrackers = bid.reportCk;
        return ad;
    }

    public static void putInCache(NativeAd2 ad) {
        synchronized (cache) {
            cache.put(ad.cacheId, ad);
        }
    }

    /** Takes the ad out of the cache; null when there is none under that id. */
    public static NativeAd2 getFromCache(String cacheId) {
        synchronized (cache) {
            return cache.remove(cacheId);
        }
    }

    public String getTrackingKey() {
        return cacheId;
    }

    public List<String> getTrackingInfo() {
        return impressionTrackers;
    }
}
