package com.fendedor.sdk;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
    /** The unit that won this ad; the ad browser reports to it by its token. */
    public BaseAdUnit unit;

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

    /**
     * Shows this ad in the app's view: the impression is reported once the view is attached to a
     * window, and a tap on any of the click views sends the click trackers and opens the ad's link.
     * Returns false when there is no view to register.
     */
    public boolean registerView(ViewGroup view, List<View> clickViews, final NativeAdListener listener) {
        if (view == null) {
            return false;
        }
        view.post(() -> {
            AdTracker.track(getTrackingKey(), getTrackingInfo());
            if (listener != null) {
                listener.onAdImpression();
            }
        });
        View.OnClickListener onClick = v -> {
            BaseAdUnit.fire(clickTrackers);
            if (listener != null) {
                listener.onAdClicked();
            }
            if (clickUrl != null) {
                Set<ClickAction> actions = new HashSet<>();
                unit.registerBridge();
                actions.add(new UrlClickAction(0, null, null, true, unit.token));
                new ClickHandler(actions, null, cacheId).handleUrl(v.getContext(), clickUrl, null, true);
            }
        };
        if (clickViews != null) {
            for (View clickView : clickViews) {
                if (clickView != null) {
                    clickView.setOnClickListener(onClick);
                }
            }
        }
        return true;
    }

    public String getTrackingKey() {
        return cacheId;
    }

    public List<String> getTrackingInfo() {
        return impressionTrackers;
    }
}
