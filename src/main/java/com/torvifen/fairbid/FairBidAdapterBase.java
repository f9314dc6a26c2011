/*
 * Adapts FairBid ads to the BaseAdLoader framework. startLoad requires an Activity, starts FairBid
 * once per shared initialized flag, and then hands off to the subclass's requestRewardedAd. Load,
 * show, click and paid events for a FairBidAdInfo go first to the base loader's reporting and
 * then, when a channel listener is set, to that listener with the pid tag and data. The tid
 * helpers add a single tid entry when one is given. The static advertisingId is shared by all
 * instances and is sent as gaid in buildEventParams.
 */
package com.torvifen.fairbid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.channel.fairbid.FairBidChannelConfig;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.ItemQueue;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;
import com.milavia.ad.sdk.internal.api.flavor.Flavors;
import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;
import com.milavia.ad.sdk.internal.api.utils.DeviceInfo;
import com.fyber.SdkStarter;
import com.fyber.fairbid.ads.ImpressionData;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FairBidAdapterBase<A extends FairBidAdInfo> extends BaseAdLoader<A> {
    /**
     * Shared by every adapter and written both by the constructor and by a background thread, so
     * buildEventParams may still read null or an empty value until the lookup finishes.
     */
    public static volatile String advertisingId;
    public final FairBidChannelConfig fairBidChannel;
    /**
     * Supplied by the caller so several adapters can share it; only the first startLoad that flips
     * it from false to true runs the one-time setup call.
     */
    public final AtomicBoolean initialized;

    /**
     * Builds the map that is embedded in a show's custom data. A null adInfo gives an empty map.
     * Missing impressionData turns country, instanceId and adUnit into empty strings, while
     * FairBidAdInfo makes revenue 0 and instanceName "UnKnown".
     */
    public Map<String, Object> buildEventParams(A adInfo) {
        Map<String, Object> params = new HashMap<>();
        if (adInfo == null) {
            return params;
        }
        params.put("revenue", adInfo.getNetPayout());
        params.put("country", adInfo.impressionData != null && adInfo.impressionData.getCountryCode() != null ? adInfo.impressionData.getCountryCode() : "");
        params.put("instanceName", adInfo.getSdkName());
        params.put("instanceId", adInfo.impressionData != null && adInfo.impressionData.getNetworkInstanceId() != null ? adInfo.impressionData.getNetworkInstanceId() : "");
        params.put("adUnit", adInfo.impressionData != null ? adInfo.impressionData.getPlacementType().name() : "");
        params.put("gaid", advertisingId);
        return params;
    }

    @Override
    public AdEventReporter<A> createReporter() {
        return new FairBidReportBuilder<>(pidConfig.tag, pidConfig.data, pidConfig.parent.token);
    }

    @Override
    public double getAdPrice(A ba) {
        // Scales net payout by 1000, e.g. a payout of 0.0025 gives 2.5; a null ad prices at 0.
        return ba == null ? 0 : ba.getNetPayout() * 1000;
    }

    @Override
    public double getConfigPrice(A adInfo) {
        // Unlike getAdPrice this value is unscaled; with no ad the configured threshold is divided
        // down instead, e.g. a threshold of 2500 gives 2.5.
        return adInfo != null ? adInfo.getNetPayout() : pidConfig.threshold / 1000.0;
    }

    @Override
    public void enqueue(A adInfo, ItemQueue<A> itemQueue) {
        // The base loader is notified first, whether or not a listener is set.
        super.enqueue(adInfo, itemQueue);
        if (fairBidChannel != null && fairBidChannel.listener != null) {
            String placement = itemQueue.getRecord().key;
            double netPayout = 0.0D;
            String currency;
            String instanceId;
            // With no ad the listener still gets a load event, with payout 0, currency USD and an
            // empty instance id; an ad without impressionData reports an empty currency.
            if (adInfo != null) {
                netPayout = adInfo.getNetPayout();
                instanceId = adInfo.getSdkName();
                currency = adInfo.impressionData != null ? adInfo.impressionData.getCurrency() : "";
            } else {
                currency = "USD";
                instanceId = "";
            }
            fairBidChannel.listener.onAdLoaded(placement, pidConfig.tag, pidConfig.data, netPayout, currency, instanceId);
        }
    }

    @Override
    public void reportMetric(A impressionAdInfo, double price, String currency, int pcSource) {
        // The listener receives the same price and currency that the base reporter got, unchanged.
        super.reportMetric(impressionAdInfo, price, currency, pcSource);
        if (fairBidChannel != null && fairBidChannel.listener != null) {
            fairBidChannel.listener.onAdRevenue(pidConfig.tag, pidConfig.data, price, currency);
        }
    }

    /**
     * Calls the base reportMetric directly rather than this class's override, then sends
     * onAdRevenue itself, so the listener gets exactly one revenue event per call.
     */
    public void reportPaidImpression(A ad) {
        if (ad == null) {
            return;
        }
        double impressionPrice = ad.getNetPayout();
        String payout = ad.impressionData != null ? ad.impressionData.getCurrency() : "";
        // Price accuracy is reported as 1 for predicted and 3 for programmatic prices
        int type = 0;
        // Any other accuracy, or missing impressionData, leaves type at 0.
        String accuracy = ad.impressionData == null ? "UnKnown" : ad.impressionData.getPriceAccuracy().name();
        switch (accuracy) {
            case "PREDICTED":
                type = 1;
                break;
            case "PROGRAMMATIC":
                type = 3;
                break;
        }
        super.reportMetric(ad, impressionPrice, payout, type);

        if (fairBidChannel != null && fairBidChannel.listener != null) {
            fairBidChannel.listener.onAdRevenue(pidConfig.tag, pidConfig.data, impressionPrice, payout);
        }
    }

    /**
     * Records a click on the base loader, then calls the listener's onAdError (the click notice,
     * as for the other networks) with the rendering SDK name, or an empty id for a null ad.
     */
    @Override
    public void showWithMap(A ad, boolean passive, Map<String, String> map) {
        super.showWithMap(ad, passive, map);
        if (fairBidChannel != null && fairBidChannel.listener != null) {
            String instanceId = "";
            if (ad != null) {
                instanceId = ad.getSdkName();
            }
            fairBidChannel.listener.onAdError(pidConfig.tag, pidConfig.data, instanceId);
        }
    }

    /**
     * Records a show on the base loader, then calls the listener's onAdShown with the rendering
     * SDK name, or an empty id for a null ad.
     */
    @Override
    public void loadNow(A ad, boolean passive, Map<String, String> param) {
        super.loadNow(ad, passive, param);
        if (fairBidChannel != null && fairBidChannel.listener != null) {
            String instanceId = "";
            if (ad != null) {
                instanceId = ad.getSdkName();
            }
            fairBidChannel.listener.onAdShown(pidConfig.tag, pidConfig.data, instanceId);
        }
    }

    /**
     * Returns true after failing the load when impressionData is null or when the flavor rules
     * block this rendering SDK for the given ad type. Any exception during the check is swallowed,
     * and the ad is then treated as not blocked.
     */
    public boolean isRenderingBlocked(ImpressionData impressionData, String adType) {
        try {
            if (impressionData == null) {
                failWith("adNul");
                return true;
            }
            String renderingSdk = impressionData.getRenderingSdk();
            if (Flavors.flavor.isConfigured(adType, "dt", renderingSdk)) {
                failWith("RC(itcSh_" + renderingSdk + ")");
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Only the first tid is kept; a null or empty tid array passes a null map on.
     */
    @Override
    public void loadWithValue(A ad, boolean passive, String... tid) {
        Map<String, String> param = null;
        if (tid != null && tid.length != 0) {
            param = new HashMap<>();
            param.put("tid", tid[0]);
        }
        showWithMap(ad, passive, param);
    }

    /**
     * Same tid handling as loadWithValue, but ends in loadNow.
     */
    @Override
    public void loadNowWithValue(A ad, boolean passive, String... tid) {
        Map<String, String> param = null;
        if (tid != null && tid.length != 0) {
            param = new HashMap<>();
            param.put("tid", tid[0]);
        }
        loadNow(ad, passive, param);
    }

    /**
     * Delegates with autoLoad set to true.
     */
    public FairBidAdapterBase(AdContext context, ConfigEntry pidConfig, AtomicBoolean initialized, FairBidChannelConfig channelConfig) {
        this(context, pidConfig, initialized, channelConfig, true);
    }

    public FairBidAdapterBase(AdContext context, ConfigEntry pidConfig, AtomicBoolean initialized, FairBidChannelConfig channelConfig, boolean autoLoad) {
        super(context, pidConfig, autoLoad);
        this.initialized = initialized;
        fairBidChannel = channelConfig;
        // Fetch the advertising id in the background when no cached one is available and none is
        // held yet; an empty cached value does not overwrite a held id
        if (context.getFormat() == AdContext.AdFormat.INTERSTITIAL || context.getFormat() == AdContext.AdFormat.REWARDED_VIDEO) {
            String deviceAdvertisingId = DeviceInfo.getAdvertisingId();
            if (!TextUtils.isEmpty(deviceAdvertisingId)) {
                advertisingId = deviceAdvertisingId;
            } else if (TextUtils.isEmpty(advertisingId)) {
                new Thread(() -> {
                    try {
                        // Any failure leaves advertisingId as it was, so gaid may stay empty.
                        advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(AdSdk.getAppContext()).getId();
                    } catch (Exception ignored) {
                    }
                }).start();
            }
        }
    }

    @Override
    public void startLoad(Context context, AdRequest2 request) {
        // destroyAll runs before the Activity check, so it happens even when the load fails
        // immediately after.
        destroyAll(request);
        if (!(context instanceof Activity)) {
            failWith("Important, DT first load need Activity!");
            return;
        }

        Activity activity = (Activity) context;

        // compareAndSet lets the start below run only once across all adapters that share the
        // flag, even if two loads race. It starts FairBid for the app id DTModule configured (the
        // network token).
        if (initialized.compareAndSet(false, true)) {
            SdkStarter.start(pidConfig.parent.token, activity);
        }

        // The subclass installs its callbacks and issues the actual request.
        requestRewardedAd(activity, request);
    }

    public abstract void requestRewardedAd(Activity activity, AdRequest2 request);
}
