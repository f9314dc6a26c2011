/*
 * Connects the IronSource LevelPlay interstitial to the BaseIsAd pipeline. load installs a fresh
 * listener and requests an interstitial. That listener turns SDK callbacks into base-class
 * reports, keeping the loaded InterstitialAdData and once-only flags for clicks and show tracking.
 * showAdOnView must receive that same data object; it checks readiness, hooks application
 * lifecycle callbacks, stamps a time-based transaction id and shows the placement resolved from
 * the tag. The static helpers forward to base-class methods, and reportRevenue sends each show's
 * revenue to IronSource Ad Quality.
 */
package com.torvifen.ironsource;

import android.app.Activity;
import android.view.ViewGroup;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.is.IronSourceChannelConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialAdapter extends BaseIsAd {
    public InterstitialAdapter(RemoteConfig.ConfigEntry pidConfig, AtomicBoolean hasInited, IronSourceChannelConfig channel) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.INTERSTITIAL), pidConfig, hasInited, channel);
    }

    @Override
    public void load(final Activity activity, final AdRequest2 adRequest) {
        // The listener is set globally on IronSource just before loadInterstitial, so each load
        // replaces the previous listener and its adData, clickTracked and preloadTracked start
        // over.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            public boolean clickTracked = false;
            public boolean preloadTracked = false;
            public InterstitialAdData adData;

            @Override
            public void onAdReady(AdInfo adInfo) {
                // When isRateControlled returns true the ready ad is dropped: adData keeps its
                // previous value and neither reportLoaded nor a failure is sent.
                if (isRateControlled(adInfo, "interstitial")) {
                    return;
                }
                adData = new InterstitialAdData(adInfo);

                reportLoaded(InterstitialAdapter.this, adData);
            }

            @Override
            public void onAdLoadFailed(IronSourceError error) {
                reportLoadFailure(InterstitialAdapter.this, error.getErrorCode(), error.getErrorMessage());
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {

            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
                // Revenue 0 and precision "undefined" are the values used when adData or its
                // AdInfo is missing.
                double revenue = 0;
                String precision = "undefined";
                if (adData != null && adData.adInfo != null) {
                    revenue = adData.adInfo.getRevenue();
                    precision = adData.adInfo.getPrecision();
                }
                // reportMetric runs only on the first successful show seen by this listener.
                // loadNow is called every time but reads the flag before it is set, so the first
                // call gets false and later calls get true.
                if (!preloadTracked) {
                    reportMetric(adData, revenue, "USD", precisionCode(precision));
                }
                loadNow(adData, preloadTracked, buildEventParams(InterstitialAdapter.this, adData));
                preloadTracked = true;

                // Ad Quality revenue is sent on every show, including repeats and the zero
                // default.
                reportRevenue(InterstitialAdapter.this, revenue);
            }

            @Override
            public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
                reportShowFailure(InterstitialAdapter.this, adData, error.getErrorCode(), error.getErrorMessage());
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                // The first click passes clickTracked false to showWithMap and later clicks pass
                // true; adData is null here if no ready ad was kept.
                showWithMap(adData, clickTracked, buildEventParams(InterstitialAdapter.this, adData));
                clickTracked = true;
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // The data is released before reportClosed, which still receives the same object
                // and event params built from its fields.
                if (null != adData) {
                    adData.release();
                }
                reportClosed(InterstitialAdapter.this, adData, buildEventParams(InterstitialAdapter.this, adData));
            }
        });
        IronSource.loadInterstitial();
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup parentView, String tag, Object ad) {
        InterstitialAdData adData = (InterstitialAdData) ad;
        // cancel runs before the readiness check, so it also happens when the show then fails with
        // "Not Ready" and false is returned.
        cancel(adData);
        if (!IronSource.isInterstitialReady()) {
            failWithMessage(adData, "Not Ready");
            return false;
        }

        // Lifecycle callbacks are registered on the Application only when an Activity is given;
        // with a null activity the ad is shown without them.
        if (null != activity) {
            adData.application = activity.getApplication();
            adData.lifecycleCallbacks = new InterstitialLifecycleCallbacks(adData);
            adData.application.registerActivityLifecycleCallbacks(adData.lifecycleCallbacks);
        }
        // Example: if the clock reads 12345 ms, "12345" is passed as the second argument and
        // buildTransactionId("12345") as the first.
        String transactionId = String.valueOf(System.currentTimeMillis());
        adData.setTrackingParams(buildSignature(transactionId), transactionId);

        IronSourceChannelConfig channelConfig = channel;
        // A null channel config shows with a null placement name.
        IronSource.showInterstitial(channelConfig == null ? null : channelConfig.getValue(tag));
        return true;
    }

    /**
     * Returns a new map with tid and p_ts read from the ad data, or an empty map when adData is
     * null.
     */
    public static Map buildEventParams(InterstitialAdapter adapter, InterstitialAdData adData) {
        HashMap<String, String> map = new HashMap<>();
        if (null != adData) {
            map.put("tid", adData.transactionId);
            map.put("p_ts", adData.timestamp);
        }
        return map;
    }

    /**
     * These static helpers forward to base-class methods under other names: reportLoaded to
     * dispatchShow, reportLoadFailure to notifyLoadFailed, reportClosed to preload and
     * reportShowFailure to fail.
     */
    public static void reportLoaded(InterstitialAdapter interstitialAdapter, Object adData) {
        interstitialAdapter.dispatchShow(adData);
    }

    public static void reportLoadFailure(InterstitialAdapter interstitialAdapter, int code, String errorMessage) {
        interstitialAdapter.notifyLoadFailed(code, errorMessage);
    }

    public static void reportClosed(InterstitialAdapter interstitialAdapter, Object adData, Map adData1) {
        interstitialAdapter.preload(adData, adData1);
    }

    public static void reportShowFailure(InterstitialAdapter interstitialAdapter, Object adData, int code, String errorMessage) {
        interstitialAdapter.fail(adData, code, errorMessage);
    }

    public static void reportRevenue(InterstitialAdapter adapter, double revenue) {

        // Revenue is reported as self-mediated interstitial revenue, using the pid config tag as
        // the placement.
        ISAdQualityCustomMediationRevenue customMediationRevenue = new ISAdQualityCustomMediationRevenue
                .Builder()
                .setMediationNetwork(ISAdQualityMediationNetwork.SELF_MEDIATED)
                .setAdType(ISAdQualityAdType.INTERSTITIAL)
                .setPlacement(adapter.pidConfig.tag)
                .setRevenue(revenue)
                .build();

        IronSourceAdQuality.getInstance().sendCustomMediationRevenue(customMediationRevenue);
    }

    @Override
    public void release(Object ad) {
        // A null ad is ignored; any object other than InterstitialAdData fails the cast.
        InterstitialAdData adData = (InterstitialAdData) ad;
        if (null != adData) {
            adData.release();
        }
    }
}
