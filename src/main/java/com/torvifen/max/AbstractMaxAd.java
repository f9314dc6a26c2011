/*
 * Base loader shared by AppLovin MAX ad formats: it plugs MAX ads into BaseAdLoader, turns revenue
 * into prices and mirrors loader events to the optional MaxAdOptions listener. Loading enters
 * through startLoad, which clears earlier ads, sets the SDK mute flag from the request and hands
 * off to the subclass's loadInterstitial. Subclasses feed results back through enqueue,
 * loadDelayed, showWithMap and reportMetric. Each of these calls the base class first and then the
 * listener, and the listener is reached only when both channel and channel.listener are non-null.
 */
package com.torvifen.max;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.channel.max.MaxAdOptions;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.ItemQueue;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.flavor.Flavors;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractMaxAd<A extends AdHolder> extends BaseAdLoader<A> {

    /**
     * AppLovin instance that subclasses pass when they create MAX ad objects; startLoad reads the
     * SDK singleton instead of this field.
     */
    public final AppLovinSdk sdk;
    /**
     * Channel options, possibly null; when null, every listener callback is skipped and
     * resolveChannelId returns null.
     */
    public final MaxAdOptions channel;

    @Override
    public double getAdPrice(A cache) {
        // Revenue is scaled by 1000, so an ad reporting 0.002 gives a price of 2.0; getAd is
        // dereferenced here without a null check, unlike getConfigPrice.
        return cache.getAd().getRevenue() * 1000;
    }


    @Override
    public double getConfigPrice(A cache) {
        // With no ad, falls back to the configured base price divided by 1000, e.g. basePrice 500
        // gives 0.5; otherwise the raw, unscaled revenue is returned.
        if (cache == null || cache.getAd() == null) return pidConfig.threshold / 1000.0;
        return cache.getAd().getRevenue();
    }

    @Override
    public void enqueue(A cache, ItemQueue<A> queue) {
        super.enqueue(cache, queue);
        if (channel == null || channel.listener == null) return;
        String id_ = queue.getRecord().key;
        // Price and provider default to 0 and an empty string when the holder carries no MaxAd.
        double price = 0; String provider = "";
        MaxAd ad = cache.getAd();
        if (ad != null) {
            price = ad.getRevenue();
            provider = ad.getNetworkName();
        }
        channel.listener.onAdLoaded(id_, pidConfig.tag, pidConfig.data, price, "USD", provider);
        try {
            // Rip info is sent only in debug mode, and any exception from getAdRipper or the
            // listener is swallowed so it cannot interrupt enqueueing.
            if (channel.debugMode) {
                RipInfo ripInfo = getAdRipper();
                channel.listener.onAdError(id_, pidConfig.tag, pidConfig.data, "USD", ripInfo);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void loadNow(A adHolder, boolean isFallback, Map<String, String> extras) {
        // An immediate load is a zero-delay loadDelayed, so it also reaches the listener hook in
        // loadDelayed.
        loadDelayed(adHolder, isFallback, extras, 0);
    }

    /**
     * Only the first value is kept, under key "tid"; an empty or null array passes null extras.
     */
    public void loadNowWithValue(A adHolder, boolean isFallback, String... values) {
        Map<String, String> extras = null;
        if (values != null && values.length != 0) {
            extras = new HashMap<>(); extras.put("tid", values[0]);
        }
        loadDelayed(adHolder, isFallback, extras, 0);
    }

    public AbstractMaxAd(AppLovinSdk sdk, AdContext context, RemoteConfig.ConfigEntry pidConfig, boolean preload, MaxAdOptions channel) {
        super(context, pidConfig, preload);
        this.sdk = sdk;
        this.channel = channel;
    }

    @Override
    public final void startLoad(Context context, AdRequest2 request) {
        // Ads left from earlier requests are destroyed before the new load starts.
        destroyAll(request);
        try {
            // The mute state follows the request's autoplay flag and is set on the instance
            // obtained from the app context.
            AppLovinSdk.getInstance(AdSdk.getAppContext()).getSettings().setMuted(request.isAutoplay());
            loadInterstitial(context, request);
        } catch (Exception e) {
            // Any exception from the mute setup or the subclass load becomes a load failure
            // instead of propagating.
            failWith("unexpected ld");
        }
    }

    public abstract void loadInterstitial(Context context, AdRequest2 request);

    @Override
    public AdEventReporter<A> createReporter() {
        return new MaxAdInfoProvider<>(pidConfig.tag, pidConfig.data, pidConfig.parent.token);
    }

    @Override
    public void reportMetric(A cache, double value, String code, int precision) {
        // The base reporter gets the metric first, then the listener gets the same value and
        // currency code; precision is not forwarded.
        super.reportMetric(cache, value, code, precision);
        if (channel != null && channel.listener != null) {
            channel.listener.onAdRevenue(pidConfig.tag, pidConfig.data, value, code);
        }
    }

    @Override
    public void showWithMap(A cache, boolean isRetry, Map<String, String> eventData) {
        super.showWithMap(cache, isRetry, eventData);
        // After the base call, the listener receives onAdError with the ad's network name, or an
        // empty string when no MaxAd is held.
        if (channel != null && channel.listener != null) {
            MaxAd ad = cache.getAd();
            String network = "";
            if (ad != null) {
                network = ad.getNetworkName();
            }
            channel.listener.onAdError(pidConfig.tag, pidConfig.data, network);
        }
    }

    public void loadDelayed(A adHolder, boolean isFallback, Map<String, String> extras, long delay) {
        super.loadDelayed(adHolder, isFallback, extras, delay);
        // After the base call, the listener's onAdShown gets the holder's network name; adHolder
        // is dereferenced whenever a listener is set.
        if (channel != null && channel.listener != null) {
            MaxAd ad = adHolder.getAd();
            String network = "";
            if (ad != null) {
                network = ad.getNetworkName();
            }
            channel.listener.onAdShown(pidConfig.tag, pidConfig.data, network);
        }
    }

    public void loadWithValue(A adHolder, boolean isFallback, String... values) {
        Map<String, String> extras = null;
        // Uses the same "tid" packing as loadNowWithValue, but routes to showWithMap with
        // isFallback as the retry flag.
        if (values != null && values.length != 0) {
            extras = new HashMap<>(); extras.put("tid", values[0]);
        }
        showWithMap(adHolder, isFallback, extras);
    }

    /**
     * Returns true and fails the load when the ad is null or when the flavor config blocks its
     * network for this scene under "max"; an exception during the check counts as not blocked.
     */
    public boolean isNetworkBlocked(MaxAd ad, String scene) {
        try {
            if (ad == null) {
                failWith("adNul"); return true;
            }
            String network = ad.getNetworkName();
            if (Flavors.flavor.isConfigured(scene, "max", network)) {
                failWith(("RC(itcSh_" + network + ")")); return true;
            }
        } catch (Exception ignored) {}
        return false;
    }

    public String resolveChannelId(String channelType) {
        // showAdOnView passes the scene as channelType, so the result is the extra stored for that
        // scene.
        if (channel == null) return null;
        return channel.getExtra(channelType);
    }

    // Maps AppLovin's revenue precision string to the reporter's precision code.
    public int parseRevenuePrecision(String revenuePrecision) {
        int precision = 0;
        // Unknown strings leave precision at 0, the same as "undefined"; a null argument throws,
        // because a switch on a String dereferences it.
        switch (revenuePrecision) {
            case "publisher_defined":precision = 2;break;
            case "undefined"        :precision = 0;break;
            case "exact"            :precision = 3;break;
            case "estimated"        :precision = 1;break;
        }
        return precision;
    }

}
