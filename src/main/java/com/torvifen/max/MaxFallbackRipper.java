/*
 * Rewarded counterpart of MaxAdapterRipper. findInfo admits only rewarded holders whose network is
 * not Vungle or Liftoff Monetize and sends them to the caching base class. createInfo reads the
 * same reflective fields and picks an extractor for AppLovin, ByteDance, Vungle, Tapjoy or InMobi
 * adapters. Google networks are not filtered and have no case here, so they always give null.
 */
package com.torvifen.max;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.adapter.MaxAdapter;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.ripper.CachingRipper;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

import java.lang.reflect.Field;

public class MaxFallbackRipper extends CachingRipper {

    public MaxFallbackRipper(RemoteConfig.ConfigEntry cfg) {
        super(cfg);
    }

    @Override
    public RipInfo findInfo(Object holder) {
        if (holder instanceof RewardedAdHolder) {
            RewardedAdHolder adHolder = (RewardedAdHolder) holder;
            String subPlat = adHolder.ad.getNetworkName().toLowerCase();
            // "liftoff monetize" must match the whole lower-cased name, while "vungle" may appear
            // anywhere in it.
            if (subPlat.contains("vungle") || "liftoff monetize".equals(subPlat)) {
                return null;
            }
            return super.findInfo(holder);
        } else {
            return null;
        }
    }

    @Override
    public RipInfo createInfo(Object holder) {
        MaxAd ad = null;
        if (holder instanceof InterstitialAdHolder) {
            ad = ((InterstitialAdHolder) holder).ad;
        } else if (holder instanceof RewardedAdHolder) {
            ad = ((RewardedAdHolder) holder).ad;
        }
        // Every reflective failure, including a null ad, is caught silently and falls through to
        // the final null.
        try {
            // Reads the mediation adapter name and instance from the ad's internal fields
            Field sdkAdField = ad.getClass().getSuperclass().getDeclaredField("a");
            sdkAdField.setAccessible(true);
            Object sdkAd = sdkAdField.get(ad);
            if (sdkAd == null) {
                return null;
            }
            Field nameField = sdkAd.getClass().getDeclaredField("f");
            nameField.setAccessible(true);
            String name = (String) nameField.get(sdkAd);
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            Field adapterField = sdkAd.getClass().getDeclaredField("g");
            adapterField.setAccessible(true);
            MaxAdapter adapter = (MaxAdapter) adapterField.get(sdkAd);
            if (adapter == null) {
                return null;
            }
            switch (name) {
                case "AppLovinMediationAdapter":
                    return AdInfoExtractor.extractRewardedInfo(adapter, ad);
                case "ByteDanceMediationAdapter":
                    // ByteDance and InMobi extractors receive 1 here, and Tapjoy reads the
                    // "rewardedPlacement" key.
                    return MaxAdInfoExtractor.buildInfoFromAdapter(adapter, ad, 1);
                case "VungleMediationAdapter":
                    return AdInfoExtractor.extractVungleInfo(CurrentActivityTracker.getInstance().getActivity(), ad);
                case "TapjoyMediationAdapter":
                    return AdInfoExtractor.extractRipperInfo(adapter, ad, "rewardedPlacement");
                case "InMobiMediationAdapter":
                    return AdInfoExtractor.extractInMobiInfo(adapter, ad, 1);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
