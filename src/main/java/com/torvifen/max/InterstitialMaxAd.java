/*
 * Interstitial loader for AppLovin MAX. loadInterstitial creates a MaxInterstitialAd bound to the
 * request's activity, registers a listener that turns MAX callbacks into loader events, and starts
 * the load. The listener and the revenue callback share a one-slot holders array, which is filled
 * only when a loaded ad passes the network-block check. This lets the display, click, hide and
 * revenue events find the holder made for that load. showAdOnView stamps tracking ids onto the
 * holder and shows the ad, while isValid and release delegate to the MAX ad's isReady and destroy.
 */
package com.torvifen.max;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.max.MaxAdOptions;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.ripper.Ripper;

import java.util.HashMap;
import java.util.Map;

public class InterstitialMaxAd extends AbstractMaxAd<InterstitialAdHolder> {

    @Override
    public void loadInterstitial(Context context, AdRequest2 request) {
        final Activity act = toActivity(this, context);
        // Without an activity nothing is created, and no load or failure event is dispatched here.
        if (act == null) return;

        // A one-element array lets the anonymous listener and the revenue lambda see the holder
        // assigned later in onAdLoaded.
        InterstitialAdHolder[] holders = new InterstitialAdHolder[1];
        MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(pidConfig.tag, sdk, act);
        maxInterstitialAd.setListener(new MaxAdListener() {
            // Per-ad flags: the first display and first click pass false as their repeat flag, and
            // later ones pass true.
            boolean clicked, displayed;

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                dispatchLoadFailed(InterstitialMaxAd.this, error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                dispatchDisplayFailed(InterstitialMaxAd.this, holders[0], error.getCode(), error.getMessage());
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // A blocked network has already failed the load inside isNetworkBlocked; the ad is
                // destroyed and no holder is kept, so later callbacks see null.
                if (isNetworkBlocked(ad, "interstitial")) {
                    maxInterstitialAd.destroy();
                    return;
                }
                holders[0] = new InterstitialAdHolder(maxInterstitialAd, ad);
                dispatchLoaded(InterstitialMaxAd.this, holders[0]);
            }


            @Override
            public void onAdDisplayed(MaxAd ad) {
                InterstitialAdHolder adHolder = holders[0];
                if (adHolder != null) {
                    Map<String, String> eventData = new HashMap<>();
                    eventData.put("tid", adHolder.tid);
                    eventData.put("p_ts", adHolder.timestamp);
                    // The display is forwarded through loadDelayed with a 200 ms delay and the
                    // tracking ids as event data.
                    loadDelayed(adHolder, displayed, eventData, 200);
                    displayed = true;
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                InterstitialAdHolder adHolder = holders[0];

                // Hide is dispatched even without a holder, in which case it carries a null holder
                // and empty event data.
                Map<String, String> eventData = new HashMap<>();
                if (adHolder != null) {
                    eventData.put("tid", adHolder.tid);
                    eventData.put("p_ts", adHolder.timestamp);
                }
                dispatchHiddenEvent(InterstitialMaxAd.this, holders[0], eventData);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                InterstitialAdHolder adHolder = holders[0];
                if (adHolder != null) {
                    Map<String, String> eventData = new HashMap<>();
                    eventData.put("tid", adHolder.tid);
                    eventData.put("p_ts", adHolder.timestamp);
                    // Clicks are forwarded through showWithMap, with clicked marking every click
                    // after the first.
                    showWithMap(adHolder, clicked, eventData);
                    clicked = true;
                }
            }
        });
        maxInterstitialAd.setRevenueListener(ad -> onRevenuePaid(holders, ad));
        maxInterstitialAd.loadAd();
    }

    public final void onRevenuePaid(InterstitialAdHolder[] holders, MaxAd ad) {
        try {
            InterstitialAdHolder holder = holders[0];
            if (holder != null) {
                // The MaxAd stored at load time is preferred over the one passed to the revenue
                // callback.
                if (holder.ad != null) ad = holder.ad;
                // For example, precision "exact" is reported as code 3; revenue paid before a
                // holder exists is dropped, and exceptions are ignored.
                reportMetric(holder, ad.getRevenue(), "USD", parseRevenuePrecision(ad.getRevenuePrecision()));
            }
        } catch (Exception ignored) {}
    }

    @Override
    public Ripper createRipper(RemoteConfig.ConfigEntry pidConfig) {
        return new MaxAdapterRipper(pidConfig);
    }

    public InterstitialMaxAd(AppLovinSdk sdk, RemoteConfig.ConfigEntry pidConfig, MaxAdOptions channel) {
        // Builds an interstitial ad context from the config, with preload disabled.
        super(sdk, AdContext.create(pidConfig, AdContext.AdFormat.INTERSTITIAL),
                pidConfig, false, channel
        );
    }

    @Override
    public void release(InterstitialAdHolder adHolder) {
        // Destroys the MAX ad; the holder must be non-null.
        adHolder.interstitialAd.destroy();
    }

    @Override
    public boolean isValid(InterstitialAdHolder cache) {
        // Validity is the MAX ad's own readiness, with no null guard on the holder.
        return cache.interstitialAd.isReady();
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup container, String scene, InterstitialAdHolder holderCache) {
        cancel(holderCache);
        // The current time in milliseconds becomes the tid, which is signed and packed into the
        // request params passed to showAd as its second argument.
        String tid = String.valueOf(System.currentTimeMillis());
        String signature = buildSignature(tid);
        String extra = buildRequestParams(signature, tid, null);
        holderCache.setTrackingIds(signature, tid);
        try {
            // The scene resolves to a channel extra used as the first showAd argument; it is null
            // when no channel options exist.
            holderCache.interstitialAd.showAd(resolveChannelId(scene), extra);
            return true;
        } catch (Exception e) {
            // A show exception is reported against the holder, and false is returned.
            failWithMessage(holderCache, e.getMessage());
        }
        return false;
    }

    /**
     * Static bridges forward listener callbacks to the loader's notify methods; dispatchLoaded
     * forwards to dispatchShow.
     */
    private static void dispatchLoadFailed(InterstitialMaxAd inst, int code, String msg) {
        inst.notifyLoadFailed(code, msg);
    }

    private static void dispatchHiddenEvent(InterstitialMaxAd inst, InterstitialAdHolder adHolder, Map<String, String> eventData) {
        inst.preload(adHolder, eventData);
    }

    private static void dispatchDisplayFailed(InterstitialMaxAd inst, InterstitialAdHolder holderCache, int error, String msg) {
        inst.fail(holderCache, error, msg);
    }

    private static void dispatchLoaded(InterstitialMaxAd inst, InterstitialAdHolder holder) {
        inst.dispatchShow(holder);
    }

}
