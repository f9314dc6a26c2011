/*
 * Connects the IronSource LevelPlay rewarded video, using its manual-load listener, to the
 * BaseIsAd pipeline. The constructor fills a shared static advertising id and falls back to a
 * background Google Play services lookup. load installs a fresh listener and requests a video.
 * When an ad is ready, sendServerParameters builds a transaction id, attaches a data payload of
 * the ad's details as rewarded server parameters, and stores the id and timestamp on the
 * RewardedAdData before the ad is reported loaded. Later callbacks forward that data to base-class
 * reports, and showAdOnView shows the video with the placement resolved from the tag.
 */
package com.torvifen.ironsource;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.channel.is.IronSourceChannelConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.utils.DeviceInfo;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class RewardedVideoAdapter extends BaseIsAd {
    /**
     * Static and shared by all instances. Each constructor sets it when DeviceInfo has a value, and
     * sendServerParameters reads it as gaid.
     */
    public static volatile String advertisingId;

    public RewardedVideoAdapter(RemoteConfig.ConfigEntry pidConfig, AtomicBoolean hasInited, IronSourceChannelConfig channel) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.REWARDED_VIDEO), pidConfig, hasInited, channel);
        String deviceAdvertisingId = DeviceInfo.getAdvertisingId();
        // When DeviceInfo returns null or empty and no id is held yet, the id is fetched on a new
        // thread because the Play services lookup blocks. Any failure there is swallowed and the
        // field keeps its value. Until the thread finishes, a ready ad carries that earlier value
        // as gaid.
        if (!TextUtils.isEmpty(deviceAdvertisingId)) {
            advertisingId = deviceAdvertisingId;
        } else if (TextUtils.isEmpty(advertisingId)) {
            new Thread(() -> {
                try {
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(AdSdk.getAppContext()).getId();
                } catch (Exception e) {

                }
            }).start();
        }
    }


    @Override
    public void load(final Activity activity, final AdRequest2 adRequest) {
        // Setting the listener globally just before loadRewardedVideo means each load starts with
        // fresh adData and fresh flags.
        IronSource.setLevelPlayRewardedVideoManualListener(new LevelPlayRewardedVideoManualListener() {

            public RewardedAdData adData;
            public boolean clickTracked = false;
            public boolean preloadTracked = false;
            public boolean readyTracked = false;

            @Override
            public void onAdOpened(AdInfo adInfo) {
                // readyTracked becomes true only after onAdReady accepts an ad. An open that
                // arrives before that reports the "infoNull" warning and skips all revenue
                // reporting.
                if (!readyTracked) {
                    reportWarning(RewardedVideoAdapter.this, "infoNull");
                    return;
                }
                double revenue = 0;
                String precision = "undefined";
                // Revenue and precision come from the AdInfo passed to this callback. If it is
                // null they come from the AdInfo kept at onAdReady; otherwise they stay 0 and
                // "undefined".
                if (null != adInfo) {
                    revenue = adInfo.getRevenue();
                    precision = adInfo.getPrecision();
                } else if (adData != null && adData.adInfo != null) {
                    revenue = adData.adInfo.getRevenue();
                    precision = adData.adInfo.getPrecision();
                }
                // Unlike the interstitial, reportMetric and reportRevenue run on every open. Only
                // loadNow sees the flag: false on the first open, true afterwards.
                loadNow(adData, preloadTracked, buildEventParams(RewardedVideoAdapter.this, adData));

                reportMetric(adData, revenue, "USD", precisionCode(precision));

                reportRevenue(RewardedVideoAdapter.this, revenue);
                preloadTracked = true;
            }

            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
                // Clicks that arrive before any accepted ready ad are ignored. The first reported
                // click passes false and later ones pass true.
                if (null != adData) {
                    showWithMap(adData, clickTracked, buildEventParams(RewardedVideoAdapter.this, adData));
                    clickTracked = true;
                }
            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                // After the reward is reported, the parameters attached for this ad are cleared;
                // the next onAdReady sets new ones.
                if (null != adData) {
                    reportRewarded(RewardedVideoAdapter.this, adData, buildEventParams(RewardedVideoAdapter.this, adData));
                    IronSource.clearRewardedVideoServerParameters();
                }
            }

            @Override
            public void onAdReady(AdInfo adInfo) {
                // A rate-controlled ad is dropped before any server parameters are set, so adData
                // and readyTracked keep their previous values.
                if (isRateControlled(adInfo, "rewardVideo")) {
                    return;
                }
                RewardedAdData rewardedAdData = new RewardedAdData(adInfo);
                // Parameters are attached and the tid is stored before adData is published and
                // reportLoaded runs, so the loaded data already carries its tid unless
                // sendServerParameters threw.
                sendServerParameters(RewardedVideoAdapter.this, rewardedAdData);
                readyTracked = true;
                adData = rewardedAdData;
                reportLoaded(RewardedVideoAdapter.this, adData);
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                reportLoadFailure(RewardedVideoAdapter.this, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                if (null != adData) {
                    adData.release();
                }
                reportClosed(RewardedVideoAdapter.this, adData, buildEventParams(RewardedVideoAdapter.this, adData));
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                // Show failures are reported only when a ready ad was kept.
                if (null != adData) {
                    reportShowFailure(RewardedVideoAdapter.this, adData, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
                }
            }
        });
        IronSource.loadRewardedVideo();
    }

    /**
     * Forwards the message to failWith; onAdOpened calls it when an open arrives before any ready
     * ad.
     */
    public static void reportWarning(RewardedVideoAdapter adapter, String msg) {
        adapter.failWith(msg);
    }

    /**
     * Unlike the interstitial helper, this one puts only tid. It returns an empty map for null
     * data.
     */
    public static Map buildEventParams(RewardedVideoAdapter adapter, RewardedAdData adData) {
        HashMap<String, String> map = new HashMap<>();
        if (null != adData) {
            map.put("tid", adData.transactionId);
        }
        return map;
    }

    // Attaches the ad details as rewarded video server parameters
    public static void sendServerParameters(RewardedVideoAdapter adapter, RewardedAdData adData) {
        try {
            // Example: a clock of 12345 ms gives timestamp "12345", and
            // buildSignature("12345") becomes both the id passed to buildRequestParams and the
            // one stored on adData.
            String timestamp = String.valueOf(System.currentTimeMillis());
            String transactionId = adapter.buildSignature(timestamp);
            AdInfo adInfo = adData.adInfo;
            HashMap<String, Object> params = new HashMap<>();
            // With no AdInfo the params map stays empty, but a payload is still built and set.
            if (null != adInfo) {
                params.put("revenue", adInfo.getRevenue());
                params.put("country", adInfo.getCountry());
                params.put("instanceName", adInfo.getInstanceName());
                params.put("instanceId", adInfo.getInstanceId());
                params.put("adUnit", adInfo.getAdUnit());
                params.put("gaid", advertisingId);
            }
            String data = adapter.buildRequestParams(transactionId, timestamp, params);
            HashMap<String, String> serverParams = new HashMap<>();
            serverParams.put("data", data);
            // Old parameters are cleared before the single "data" entry is set.
            IronSource.clearRewardedVideoServerParameters();
            IronSource.setRewardedVideoServerParameters(serverParams);
            // The id and timestamp are stored only after the parameters are set. Any exception in
            // this method is swallowed, which leaves the data's fields unchanged while onAdReady
            // still reports the ad loaded.
            adData.transactionId = transactionId;
            adData.timestamp = timestamp;
        } catch (Exception e) {
        }
    }

    @Override
    public void release(Object ad) {
        RewardedAdData adData = (RewardedAdData) ad;
        if (null != adData) {
            adData.release();
        }
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup parentView, String tag, Object ad) {
        RewardedAdData adData = (RewardedAdData) ad;
        // cancel runs before the availability check. An unavailable video fails with "Not Ready"
        // and returns false.
        cancel(adData);
        if (!IronSource.isRewardedVideoAvailable()) {
            failWithMessage(adData, "Not Ready");
            return false;
        }
        // Lifecycle callbacks are hooked only when an Activity is given.
        if (null != activity) {
            adData.application = activity.getApplication();
            adData.lifecycleCallbacks = new RewardedLifecycleCallbacks(adData);
            adData.application.registerActivityLifecycleCallbacks(adData.lifecycleCallbacks);
        }
        IronSourceChannelConfig channelConfig = channel;
        // No transaction id is set here; it was assigned when the ad became ready. A null channel
        // config shows with a null placement.
        IronSource.showRewardedVideo(channelConfig == null ? null : channelConfig.getValue(tag));
        return true;
    }

    /**
     * These helpers forward to base-class methods: dispatchShow on load, preload on close, fail on
     * show failure, loadWithParams on reward and notifyLoadFailed on load failure.
     */
    public static void reportLoaded(RewardedVideoAdapter rewardedVideoAdapter, Object adData) {
        rewardedVideoAdapter.dispatchShow(adData);
    }

    public static void reportClosed(RewardedVideoAdapter rewardedVideoAdapter, Object adData, Map adData1) {
        rewardedVideoAdapter.preload(adData, adData1);
    }

    public static void reportShowFailure(RewardedVideoAdapter rewardedVideoAdapter, Object adData, int code, String errorMessage) {
        rewardedVideoAdapter.fail(adData, code, errorMessage);
    }

    public static void reportRewarded(RewardedVideoAdapter rewardedVideoAdapter, Object adData, Map adData1) {
        rewardedVideoAdapter.loadWithParams(adData, adData1);
    }

    public static void reportLoadFailure(RewardedVideoAdapter rewardedVideoAdapter, int code, String errorMessage) {
        rewardedVideoAdapter.notifyLoadFailed(code, errorMessage);
    }

    public static void reportRevenue(RewardedVideoAdapter adapter, double revenue) {


        // Sent as self-mediated rewarded video revenue, using the pid config tag as the placement.
        ISAdQualityCustomMediationRevenue customMediationRevenue = new ISAdQualityCustomMediationRevenue
                .Builder()
                .setMediationNetwork(ISAdQualityMediationNetwork.SELF_MEDIATED)
                .setAdType(ISAdQualityAdType.REWARDED_VIDEO)
                .setPlacement(adapter.pidConfig.tag)
                .setRevenue(revenue)
                .build();

        IronSourceAdQuality.getInstance().sendCustomMediationRevenue(customMediationRevenue);
    }
}
