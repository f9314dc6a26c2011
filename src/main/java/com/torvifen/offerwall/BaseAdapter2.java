/*
 * Shared base for the jyOs adapters. It builds the report parameter builder and converts wrapper
 * prices for the parent. After each impression, click, revenue and queue report, it
 * forwards a matching notice to the channel listener when the channel config has one.
 * Helper methods build the tid and p_ts event map that subclasses pass with impression, click and
 * close callbacks. isIntercepted lets a subclass drop a loaded ad by its network.
 */
package com.torvifen.offerwall;

import java.util.HashMap;
import java.util.Map;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.channel.ChannelAdConfig;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.ItemQueue;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.flavor.Flavors;
import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;
import com.milavia.ad.sdk.internal.api.utils.Logger;

/**
 * This class defines base behavior for jyOs ad adapters.
 *
 * @param <A> argument type, represents ad type.
 */
public abstract class BaseAdapter2<A extends AdWrapper> extends BaseAdLoader<A> {
    /**
     * May be null. Every listener notice checks both this and its listener first.
     */
    public ChannelAdConfig channelConfig;

    public BaseAdapter2(AdContext adContext, RemoteConfig.ConfigEntry config,
            ChannelAdConfig ccfg) {
        super(adContext, config);
        this.channelConfig = ccfg;
    }

    public BaseAdapter2(AdContext adContext, RemoteConfig.ConfigEntry config,
            boolean isUseSequentialLoad, ChannelAdConfig ccfg) {
        super(adContext, config, isUseSequentialLoad);
        this.channelConfig = ccfg;
    }

    @Override
    public AdEventReporter<A> createReporter() {
        // Reports are keyed by the slot's tag and data values plus the parent network's name. The channel listener notices use the same two slot values.
        return new ReportParamsBuilder<A>(pidConfig.tag, pidConfig.data, pidConfig.parent.name);
    }

    /**
     * 上报后通知渠道监听
     */
    public void showWithMap(A ad, boolean impressOrClick, Map<String, String> event) {
        // The parent report runs first, and the channel listener is told afterwards with an empty
        // extra string.
        super.showWithMap(ad, impressOrClick, event);
        if (channelConfig != null && channelConfig.listener != null) {
            channelConfig.listener.onAdError(pidConfig.tag, pidConfig.data, "");
        }
    }

    /**
     * 若该渠道被拦截, 以 "RC(itcSh_网络)" 报加载失败
     *
     * @param subPlatform 广告来源网络
     * @param adFormat    广告类型
     * @return 是否被拦截
     */
    public boolean isIntercepted(String subPlatform, String adFormat) {
        try {
            // A true result fails the load with the reason RC(itcSh_X) for network X, and the
            // caller then stops handling the ad.
            if (Flavors.flavor.isConfigured(adFormat, "jyOs", subPlatform)) {
                Logger.logDebug("jyOs intercept loaded aid(%s), network(%s)", pidConfig.tag, subPlatform);
                failWith("RC(itcSh_" + subPlatform + ")");
                return true;
            }
        } catch (Exception e) {
            Logger.logError("jyOs loaded error: %s ", e.getMessage());
        }
        return false;
    }

    /**
     * 第一个参数作为 tid, 与广告的 p_ts 一起上报; 无参数时不带附加数据
     *
     * @param ad           Ad to track.
     * @param reportSingly whether already reported.
     * @param otherOrNull  tid in the first element, or empty.
     */
    public void reportClick(A ad, boolean reportSingly, String... otherOrNull) {
        Map<String, String> event = null;
        // With no tid argument the event map stays null. With one or more, only the first element
        // is used, and the ad must be non-null.
        if (otherOrNull != null && otherOrNull.length != 0) {
            event = new HashMap<>();
            event.put("tid", otherOrNull[0]);
            event.put("p_ts", ad.timestamp);
        }
        showWithMap(ad, reportSingly, event);
    }

    @Override
    public void loadNow(A ad, boolean impressOrClick, Map<String, String> event) {
        super.loadNow(ad, impressOrClick, event);
        if (channelConfig != null && channelConfig.listener != null) {
            channelConfig.listener.onAdShown(pidConfig.tag, pidConfig.data, "");
        }
    }

    /**
     * 同 {@link #reportClick}, 上报前先标记广告已展示
     *
     * @param ad           Ad to track.
     * @param reportSingly whether already reported.
     * @param otherOrNull  tid in the first element, or empty.
     */
    public void reportImpression(A ad, boolean reportSingly, String... otherOrNull) {
        Map<String, String> event = null;
        if (otherOrNull != null && otherOrNull.length != 0) {
            event = new HashMap<>();
            event.put("tid", otherOrNull[0]);
            event.put("p_ts", ad.timestamp);
        }
        // The ad is marked shown before the impression report. The video wrapper marks its unit
        // shown here, and the other wrappers do nothing.
        ad.markShown();
        loadNow(ad, reportSingly, event);
    }

    /**
     * 带 tid 和 p_ts 上报
     * @param ad
     */
    public void reportClose(A ad) {
        // Unlike the two helpers above, the tid here is the wrapper's own trackId rather than an
        // argument, and the map is always sent.
        Map<String, String> event = new HashMap<>();
        event.put("tid", ad.trackId);
        event.put("p_ts", ad.timestamp);
        super.preload(ad, event);
    }

    @Override
    public double getAdPrice(A ad) {
        AdWrapper wrapper = ad;
        // Returns the raw price, or zero for a null wrapper.
        return wrapper != null ? wrapper.getPrice() : 0;
    }

    @Override
    public double getConfigPrice(A ad) {
        AdWrapper wrapper = ad;
        // A null wrapper falls back to the slot bid floor (threshold). Either price is divided by
        // 1000, so 1500 becomes 1.5.
        double price = wrapper != null ? wrapper.getPrice() : pidConfig.threshold;
        return price / 1000;
    }

    @Override
    public void reportMetric(A ad, double price, String currency, int pcs) {
        super.reportMetric(ad, price, currency, pcs);
        if (channelConfig != null && channelConfig.listener != null) {
            // The listener receives the price exactly as passed; the adapters shown have already
            // divided it by 1000.
            channelConfig.listener.onAdRevenue(pidConfig.tag, pidConfig.data, price, currency);
        }
    }

    @Override
    public void enqueue(A ad, ItemQueue<A> itemQueue) {
        super.enqueue(ad, itemQueue);
        if (channelConfig != null && channelConfig.listener != null) {
            // The request id is the key of the queue's record. The ad must be non-null, and
            // its price is divided by 1000 and sent in USD.
            String requestId = itemQueue.getRecord().key;
            double price = ad.getPrice();
            channelConfig.listener.onAdLoaded(requestId, pidConfig.tag, pidConfig.data, price / 1000, "USD", "");
        }
    }

}
