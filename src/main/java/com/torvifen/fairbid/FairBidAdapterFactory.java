package com.torvifen.fairbid;

import java.util.concurrent.atomic.AtomicBoolean;

import com.milavia.ad.sdk.channel.fairbid.FairBidChannelConfig;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

/**
 * Maps a remote config entry to a FairBid ad source by its data string: interstitial, banner or
 * rewarded video, and null for any other value. Every source this factory creates shares the same
 * channel config and the single shownFlag AtomicBoolean held here.
 */
public class FairBidAdapterFactory implements AdFactory {
    public final FairBidChannelConfig adapter;
    public final AtomicBoolean shownFlag = new AtomicBoolean();

    public FairBidAdapterFactory(FairBidChannelConfig fairBidAdapter) {
        this.adapter = fairBidAdapter;
    }

    @Override
    public AdSource create(RemoteConfig.ConfigEntry configEntry) {
        String str = configEntry.data;
        // A null data string makes this switch throw NullPointerException instead of returning
        // null.
        switch (str) {
            case "dtInterstitial":
                return new FairBidInterstitialAdapter(configEntry, this.shownFlag, this.adapter);
            case "dtBanner":
                return new FairBidBannerAdapter(configEntry, this.shownFlag, this.adapter);
            case "dtRewardVideo":
                return new FairBidRewardedAdapter(configEntry, this.shownFlag, this.adapter);
            default:
                return null;
        }
    }
}
