/*
 * Loads and shows AppLovin MAX interstitial ads, asking Amazon APS for a bid first. loadApsAd
 * sizes the APS request either as a standard interstitial or as an orientation-dependent video
 * slot. Both the Amazon success and failure paths call loadMaxAd, which builds a new MAX
 * interstitial, attaches the Amazon result and loads it. A one-element holder array shared by the
 * MAX listener and the revenue listener is filled on load and read by later events to tag reports
 * with tid and p_ts. showAdOnView stamps fresh identifiers on a loaded holder and shows it, and
 * release destroys it.
 */
package com.torvifen.max;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.max.MaxAdOptions;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import java.util.HashMap;

public class MaxInterstitialAdapter extends ApsMaxChannel<InterstitialAdHolder> {
    /**
     * When true, the APS request uses the standard interstitial size instead of the 320x480 or
     * 480x320 video slot.
     */
    public final boolean useInterstitialSize;

    public MaxInterstitialAdapter(AppLovinSdk sdk, RemoteConfig.ConfigEntry entry, MaxAdOptions options, boolean useInterstitialSize) {
        super(sdk, AdContext.create(entry, AdContext.AdFormat.INTERSTITIAL), entry, false, options);
        this.useInterstitialSize = useInterstitialSize;
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup viewGroup, String extra, InterstitialAdHolder adHolder) {
        InterstitialAdHolder holder = (InterstitialAdHolder) adHolder;
        cancel(holder);
        // tid is the current time in milliseconds as a decimal string. Because setTrackingIds only
        // fills empty fields, a second show of the same holder keeps the values from the first.
        String tid = String.valueOf(System.currentTimeMillis());
        String ts = buildSignature(tid);
        String adParams = buildRequestParams(ts, tid, null);
        holder.setTrackingIds(ts, tid);
        try {
            // The first showAd argument is the MAX placement, taken from the channel when one is
            // set, and adParams is the custom data. The method returns true whenever showAd does
            // not throw.
            holder.interstitialAd.showAd(channel != null ? channel.getExtra(extra) : null, adParams);
            return true;
        } catch (Exception e) {
            failWithMessage(holder, e.getMessage());
        }
        return false;
    }

    @Override
    public void release(InterstitialAdHolder adObj) {
        InterstitialAdHolder holder = (InterstitialAdHolder) adObj;
        if (holder != null) {
            holder.interstitialAd.destroy();
        }
    }

    @Override
    public boolean isValid(InterstitialAdHolder adObj) {
        // Validity is whatever isReady reports for the wrapped MAX interstitial.
        return ((InterstitialAdHolder) adObj).interstitialAd.isReady();
    }

    @Override
    public void loadApsAd(Context context, AdRequest2 adRequest) {
        final Activity activity = BaseAdLoader.toActivity(this, context);
        // With no Activity the method returns without requesting anything or reporting a failure.
        if (activity == null) return;
        DTBAdRequest request = new DTBAdRequest();
        if (useInterstitialSize) {
            request.setSizes(new DTBAdSize.DTBInterstitialAdSize(apsSlotId));
        } else {
            int orientation = AppLovinSdkUtils.getOrientation(context);
            DTBAdSize.DTBVideo sizes = new DTBAdSize.DTBVideo(320, 480, apsSlotId);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                sizes = new DTBAdSize.DTBVideo(480, 320, apsSlotId);
            }
            request.setSizes(sizes);
        }

        // Either Amazon outcome continues to loadMaxAd, so MAX loads as soon as the APS request
        // answers, with or without a bid.
        request.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                loadMaxAd(activity, null, adError);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                loadMaxAd(activity, dtbAdResponse, null);
            }

        });
    }

    public final void loadMaxAd(Activity activity, DTBAdResponse dtbResponse, AdError apsError) {
        // One-element array so that the listener and the revenue lambda share the holder created
        // in onAdLoaded. Events that arrive before a load see null.
        InterstitialAdHolder[] holders = new InterstitialAdHolder[1];
        // Each load builds its own MAX interstitial, so its listener and holder belong to this
        // load alone.
        final MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(apsAppId, sdk, activity);
        try {
            // The Amazon bid or error is stored under the keys that MAX's Amazon integration
            // reads. Exceptions here are ignored and the load goes ahead.
            if (dtbResponse != null) {
                maxInterstitialAd.setLocalExtraParameter("amazon_ad_response", dtbResponse);
            }
            if (apsError != null) {
                maxInterstitialAd.setLocalExtraParameter("amazon_ad_error", apsError);
            }
        } catch (Exception ignore) {}
        maxInterstitialAd.setListener(new MaxAdListener() {
            // Each flag is passed as false on the first display or click and as true on every
            // later one, letting the callee tell a first event from a repeat.
            public boolean displayed, clicked;

            @Override
            public void onAdLoaded(MaxAd ad) {
                InterstitialAdHolder holder = new InterstitialAdHolder(maxInterstitialAd, ad);
                holders[0] = holder;
                dispatchShow(holder);
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                notifyLoadFailed(maxError.getCode(), maxError.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                InterstitialAdHolder holder = holders[0];
                if (holder != null) {
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put("tid", holder.tid);
                    extra.put("p_ts", holder.timestamp);
                    loadDelayed(holder, displayed, extra, 0L);
                    displayed = true;
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                InterstitialAdHolder holder = holders[0];
                if (holder != null) {
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put("tid", holder.tid);
                    extra.put("p_ts", holder.timestamp);
                    showWithMap(holder, clicked, extra);
                    clicked = true;
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                InterstitialAdHolder holder = holders[0];
                HashMap<String, String> extra = new HashMap<>();
                if (holder != null) {
                    extra.put("tid", holder.tid);
                    extra.put("p_ts", holder.timestamp);
                }
                // Runs on every hide, with an empty extra map when no holder was stored.
                preload(holders[0], extra);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                fail(holders[0], maxError.getCode(), maxError.getMessage());
            }

        });
        maxInterstitialAd.setRevenueListener(ad -> trackRevenue(holders, ad));
        maxInterstitialAd.loadAd();
    }

    /**
     * Prefers the ad captured at load over the one the revenue callback passes. Nothing is
     * reported before a holder exists, and exceptions are swallowed.
     */
    public final void trackRevenue(InterstitialAdHolder[] holders, MaxAd ad) {
        try {
            InterstitialAdHolder holder = holders[0];
            if (holder != null) {
                if (holder.ad != null) {
                    ad = holder.ad;
                }
                reportMetric(holder, ad.getRevenue(), "USD", parseRevenuePrecision(ad.getRevenuePrecision()));
            }
        } catch (Exception ignored) {}
    }

}
