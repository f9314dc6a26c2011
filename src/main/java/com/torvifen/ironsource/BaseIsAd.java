/*
 * Base for IronSource ad loaders. It starts IronSource once per shared flag, clears earlier ads
 * before each load, and builds a ReportParamsBuilder reporter. It wraps the base loader's show,
 * shown, revenue and loaded hooks so each one also notifies the channel listener, but only when a
 * channel config with a listener exists. It also turns IronSource revenue into the prices and
 * precision codes the base loader compares.
 */
package com.torvifen.ironsource;

import android.app.Activity;
import android.content.Context;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.is.IronSourceChannelConfig;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.ItemQueue;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;
import com.milavia.ad.sdk.internal.api.flavor.Flavors;
import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseIsAd<A extends AdInfoProvider> extends BaseAdLoader<A> {

    /**
     * Shared by all sources from one factory; the first startLoad that flips it from false to true
     * runs IronSource.init.
     */
    public final AtomicBoolean initialized;
    public final IronSourceChannelConfig channel;

    public BaseIsAd(AdContext context, ConfigEntry entry, AtomicBoolean initialized, IronSourceChannelConfig channel) {
        super(context, entry, true);
        this.initialized = initialized;
        this.channel = channel;
    }

    /**
     * Returns true and fails the load when AdInfo is null ("adNul") or when the flavor initializer
     * intercepts this adType and network for "is" ("RC(itcSh_" plus network plus ")"). Any
     * exception is swallowed and gives false.
     */
    public boolean isRateControlled(AdInfo adInfo, String adType) {
        try {
            if (adInfo == null) {
                failWith("adNul");
                return true;
            }
            String adNetwork = adInfo.getAdNetwork();
            if (Flavors.flavor.isConfigured(adType, "is", adNetwork)) {
                failWith("RC(itcSh_" + adNetwork + ")");
                return true;
            }
        } catch (Exception ex) {
            // ignored
        }
        return false;
    }

    @Override
    public void startLoad(Context appContext, AdRequest2 adRequest) {
        Activity activity = toActivity(this, appContext);
        // Without an activity the load returns silently and reports no failure.
        if (activity == null) {
            return;
        }
        // IronSource is initialized once for all ad units
        if (initialized.compareAndSet(false, true)) {
            // The app key is the owner's name, and the interstitial, rewarded video and banner
            // units are registered in one call.
            IronSource.init(appContext, pidConfig.parent.token, IronSource.AD_UNIT.INTERSTITIAL,
                    IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        }
        // Earlier ads for this request are destroyed before the subclass loads a new one.
        destroyAll(adRequest);
        load(activity, adRequest);
    }

    public abstract void load(Activity activity, AdRequest2 adRequest);

    @Override
    public AdEventReporter<A> createReporter() {
        // The config tag is used as the ad format, data as the pid, and the owner's token as the
        // platform.
        return new ReportParamsBuilder<>(pidConfig.tag, pidConfig.data, pidConfig.parent.token);
    }

    /**
     * For example "RATE" gives 2 and "BID" gives 3; any unlisted precision gives 0.
     */
    public int precisionCode(String precision) {
        switch (precision) {
            case "RATE":
                return 2;
            case "CPM":
                return 1;
            case "BID":
                return 3;
            default:
                return 0;
        }
    }

    public String resolvePlacement(String pid) {
        return channel == null ? null : channel.getValue(pid);
    }

    @Override
    public void showWithMap(A adInfo, boolean checkEcpm, Map<String, String> customParams) {
        super.showWithMap(adInfo, checkEcpm, customParams);
        // After the base call, the channel listener is told the tag, data and network, with an
        // empty network when there is no AdInfo.
        if (channel != null && channel.listener != null) {
            String adNetwork;
            if (adInfo == null || adInfo.getAdInfo() == null) {
                adNetwork = "";
            } else {
                adNetwork = adInfo.getAdInfo().getAdNetwork();
            }
            channel.listener.onAdError(pidConfig.tag, pidConfig.data, adNetwork);
        }
    }

    @Override
    public void loadWithValue(A data, boolean checkEcpm, String... tid) {
        Map<String, String> map;
        // Only the first tid is used and the rest are ignored; with no tid the map is null.
        if (tid == null || tid.length == 0) {
            map = null;
        } else {
            map = new HashMap<>();
            map.put("tid", tid[0]);
        }
        showWithMap(data, checkEcpm, map);
    }

    @Override
    public void loadNow(A adInfo, boolean checkEcpm, Map<String, String> customParams) {
        super.loadNow(adInfo, checkEcpm, customParams);
        // Forwards a shown event to the channel listener the same way, with an empty network when
        // AdInfo is missing.
        if (channel != null && channel.listener != null) {
            String adNetwork;
            if (adInfo == null || adInfo.getAdInfo() == null) {
                adNetwork = "";
            } else {
                adNetwork = adInfo.getAdInfo().getAdNetwork();
            }
            channel.listener.onAdShown(pidConfig.tag, pidConfig.data, adNetwork);
        }
    }

    @Override
    public void loadNowWithValue(A holder, boolean checkEcpm, String... tid) {
        Map<String, String> map;
        if (tid == null || tid.length == 0) {
            map = null;
        } else {
            map = new HashMap<>();
            map.put("tid", tid[0]);
        }
        loadNow(holder, checkEcpm, map);
    }

    @Override
    public void reportMetric(A onBudgetChecked, double valueUsd, String currency, int precision) {
        super.reportMetric(onBudgetChecked, valueUsd, currency, precision);
        // The channel listener receives the same value and currency that the base loader records.
        if (channel != null && channel.listener != null) {
            channel.listener.onAdRevenue(pidConfig.tag, pidConfig.data, valueUsd, currency);
        }
    }

    @Override
    public void enqueue(A adInfo, ItemQueue<A> adQueue) {
        super.enqueue(adInfo, adQueue);
        if (channel != null && channel.listener != null) {
            // adType is the key of the queue record; revenue stays 0.0 and the network empty when
            // there is no AdInfo.
            String adType = adQueue.getRecord().key;
            double rvn = 0.0;
            String adNetwork;
            if (adInfo != null && adInfo.getAdInfo() != null) {
                adNetwork = adInfo.getAdInfo().getAdNetwork();
                rvn = adInfo.getAdInfo().getRevenue();
            } else {
                adNetwork = "";
            }
            channel.listener.onAdLoaded(adType, pidConfig.tag, pidConfig.data, rvn, "USD", adNetwork);
        }
    }

    @Override
    public double getConfigPrice(A adInfo) {
        // Without AdInfo the threshold is divided by 1000, e.g. 500 gives 0.5; with AdInfo the raw
        // revenue is used.
        return adInfo == null || adInfo.getAdInfo() == null ? pidConfig.threshold / 1000.0 : adInfo.getAdInfo().getRevenue();
    }

    @Override
    public double getAdPrice(A item) {
        // Revenue is multiplied by 1000, e.g. 0.002 gives 2.0; a missing item or AdInfo gives 0.
        return item == null || item.getAdInfo() == null ? 0 : item.getAdInfo().getRevenue() * 1000.0;
    }
}
