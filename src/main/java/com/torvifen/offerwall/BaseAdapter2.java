/*
 * Shared base for the jyOs adapters. It builds the report parameter builder and converts wrapper
 * prices for the parent. After each impression, click, revenue and Oooo0oo queue report, it
 * forwards a matching notice to the channel listener OooO00o_5 when the channel config has one.
 * Helper methods build the tid and p_ts event map that subclasses pass with impression, click and
 * close callbacks. isIntercepted lets a subclass drop a loaded ad by its network.
 */
package com.torvifen.offerwall;

import java.util.HashMap;
import java.util.Map;

import com.milavia.ad.sdk.Oooo0;
import com.milavia.ad.sdk.internal.api.OooOOO;
import com.milavia.ad.sdk.internal.api.OooOo00;
import com.milavia.ad.sdk.internal.api.utils.OooOO0O;

/**
 * This class defines base behavior for jyOs ad adapters.
 *
 * @param <A> argument type, represents ad type.
 */
public class BaseAdapter2<A extends AdWrapper> extends OooOo00<A> {
    /**
     * May be null. Every listener notice checks both this and OooO00o_5 first.
     */
    public com.milavia.ad.sdk.channel.OooO00o channelConfig;

    public BaseAdapter2(Oooo0 adContext, com.milavia.ad.sdk.internal.api.config.OooO00o.OooO00o_2 config,
            com.milavia.ad.sdk.channel.OooO00o ccfg) {
        super(adContext, config);
        this.channelConfig = ccfg;
    }

    public BaseAdapter2(Oooo0 adContext, com.milavia.ad.sdk.internal.api.config.OooO00o.OooO00o_2 config,
            boolean isUseSequentialLoad, com.milavia.ad.sdk.channel.OooO00o ccfg) {
        super(adContext, config, isUseSequentialLoad);
        this.channelConfig = ccfg;
    }

    @Override
    public com.milavia.ad.sdk.internal.api.utils.OooO0O0<A> OoooOOO() {
        // Reports are keyed by the slot's OooO0OO and OooO0Oo values plus the OooOOO0.OooO0OO
        // source. The channel listener notices use the same two slot values.
        return new ReportParamsBuilder<A>(OooO0o0.OooO0OO, OooO0o0.OooO0Oo, OooO0o0.OooOOO0.OooO0OO);
    }

    /**
     * 上报后通知渠道监听
     */
    public void OoooOOo(A ad, boolean impressOrClick, Map<String, String> event) {
        // The parent report runs first, and the channel listener is told afterwards with an empty
        // extra string.
        super.OoooOOo(ad, impressOrClick, event);
        if (channelConfig != null && channelConfig.OooO00o_5 != null) {
            channelConfig.OooO00o_5.OooO0OO(OooO0o0.OooO0OO, OooO0o0.OooO0Oo, "");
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
            if (com.milavia.ad.sdk.internal.api.flavor.OooO.OooO0O0.OooO00o("jyOs", adFormat, subPlatform)) {
                OooOO0O.OooO0OO("jyOs intercept loaded aid(%s), network(%s)", OooO0o0.OooO0OO, subPlatform);
                Oooo0o("RC(itcSh_" + subPlatform + ")");
                return true;
            }
        } catch (Exception e) {
            OooOO0O.OooO0Oo("jyOs loaded error: %s ", e.getMessage());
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
    public void OoooOo0(A ad, boolean reportSingly, String... otherOrNull) {
        Map<String, String> event = null;
        // With no tid argument the event map stays null. With one or more, only the first element
        // is used, and the ad must be non-null.
        if (otherOrNull != null && otherOrNull.length != 0) {
            event = new HashMap<>();
            event.put("tid", otherOrNull[0]);
            event.put("p_ts", ad.timestamp);
        }
        OoooOOo(ad, reportSingly, event);
    }

    @Override
    public void Ooooo00(A ad, boolean impressOrClick, Map<String, String> event) {
        super.Ooooo00(ad, impressOrClick, event);
        if (channelConfig != null && channelConfig.OooO00o_5 != null) {
            channelConfig.OooO00o_5.OooO00o(OooO0o0.OooO0OO, OooO0o0.OooO0Oo, "");
        }
    }

    /**
     * 同 {@link #OoooOo0}, 上报前先标记广告已展示
     *
     * @param ad           Ad to track.
     * @param reportSingly whether already reported.
     * @param otherOrNull  tid in the first element, or empty.
     */
    public void OooooO0(A ad, boolean reportSingly, String... otherOrNull) {
        Map<String, String> event = null;
        if (otherOrNull != null && otherOrNull.length != 0) {
            event = new HashMap<>();
            event.put("tid", otherOrNull[0]);
            event.put("p_ts", ad.timestamp);
        }
        // The ad is marked shown before the click report. The video and interstitial wrappers pass
        // true to OooOoo here, and the other wrappers do nothing.
        ad.markShown();
        Ooooo00(ad, reportSingly, event);
    }

    /**
     * 带 tid 和 p_ts 上报
     * @param ad
     */
    public void OoooOoO(A ad) {
        // Unlike the two helpers above, the tid here is the wrapper's own trackId rather than an
        // argument, and the map is always sent.
        Map<String, String> event = new HashMap<>();
        event.put("tid", ad.trackId);
        event.put("p_ts", ad.timestamp);
        super.Oooo000(ad, event);
    }

    @Override
    public double OooOOo(Object ad) {
        AdWrapper wrapper = (AdWrapper) ad;
        // Returns the raw price, or zero for a null wrapper.
        return wrapper != null ? wrapper.getPrice() : 0;
    }

    @Override
    public double OooOo(Object ad) {
        AdWrapper wrapper = (AdWrapper) ad;
        // A null wrapper falls back to the slot bid floor OooOO0o. Either price is divided by
        // 1000, so 1500 becomes 1.5.
        double price = wrapper != null ? wrapper.getPrice() : OooO0o0.OooOO0o;
        return price / 1000;
    }

    @Override
    public void OooooOO(A ad, double price, String currency, int pcs) {
        super.OooooOO(ad, price, currency, pcs);
        if (channelConfig != null && channelConfig.OooO00o_5 != null) {
            // The listener receives the price exactly as passed; the adapters shown have already
            // divided it by 1000.
            channelConfig.OooO00o_5.OooO0O0(OooO0o0.OooO0OO, OooO0o0.OooO0Oo, price, currency);
        }
    }

    @Override
    public void Oooo0oo(Object ad, OooOOO itemQueue) {
        super.Oooo0oo((A) ad, itemQueue);
        if (channelConfig != null && channelConfig.OooO00o_5 != null) {
            // The request id comes from the queue's OooO0Oo() entry. The ad must be non-null, and
            // its price is divided by 1000 and sent in USD.
            String requestId = itemQueue.OooO0Oo().OooO0O0;
            double price = ((AdWrapper) ad).getPrice();
            channelConfig.OooO00o_5.OooO0Oo(requestId, OooO0o0.OooO0OO, OooO0o0.OooO0Oo, price / 1000, "USD", "");
        }
    }

}
