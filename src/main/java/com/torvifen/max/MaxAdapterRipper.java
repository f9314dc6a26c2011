/*
 * Caching ripper for MAX interstitial holders. findInfo drops holders from excluded networks and
 * sends the rest to the caching base class. createInfo reads, by reflection on the MaxAd, the name
 * and instance of the mediation adapter. It then picks the extractor that matches that name. Any
 * reflective failure, missing value or unknown adapter name gives null.
 */
package com.torvifen.max;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.adapter.MaxAdapter;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.ripper.CachingRipper;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

import java.lang.reflect.Field;

public class MaxAdapterRipper extends CachingRipper {

    public MaxAdapterRipper(RemoteConfig.ConfigEntry cfg) {
        super(cfg);
    }

    @Override
    public RipInfo findInfo(Object source) {
        if (source instanceof InterstitialAdHolder) {
            InterstitialAdHolder holder = (InterstitialAdHolder) source;
            // The network name is lower-cased so the checks are case-insensitive, for example
            // "Google AdMob" becomes "google admob" and is excluded by the "google" test.
            String subPlat = holder.ad.getNetworkName().toLowerCase();
            if (subPlat.contains("vungle") || subPlat.contains("google") || "liftoff monetize".equals(subPlat)) {
                return null;
            }
            return super.findInfo(source);
        }
        // Only interstitial holders reach the cache, even though createInfo also accepts rewarded
        // holders.
        return null;
    }

    @Override
    public RipInfo createInfo(Object source) {
        MaxAd ad = null;
        if (source instanceof InterstitialAdHolder) {
            ad = ((InterstitialAdHolder) source).ad;
        } else if (source instanceof RewardedAdHolder) {
            ad = ((RewardedAdHolder) source).ad;
        }
        // If the source is neither holder type, ad stays null and the first getClass call throws,
        // which the catch turns into null.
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
                case "InMobiMediationAdapter": {
                    // InMobi and ByteDance extractors receive 0 here, where MaxFallbackRipper
                    // passes 1 for the same adapters.
                    return AdInfoExtractor.extractInMobiInfo(adapter, ad, 0);
                }
                case "AppLovinMediationAdapter": {
                    return AdInfoExtractor.extractInterstitialInfo(adapter, ad);
                }
                case "VungleMediationAdapter": {
                    // The Vungle and Google extractors work from the activity currently tracked by
                    // CurrentActivityTracker, not from the adapter.
                    return AdInfoExtractor.extractVungleInfo(CurrentActivityTracker.getInstance().getActivity(), ad);
                }
                case "TapjoyMediationAdapter": {
                    // The Tapjoy extractor is told to read the "interstitialPlacement" key.
                    return AdInfoExtractor.extractRipperInfo(adapter, ad, "interstitialPlacement");
                }
                case "ByteDanceMediationAdapter": {
                    return MaxAdInfoExtractor.buildInfoFromAdapter(adapter, ad, 0);
                }
                case "GoogleMediationAdapter": {
                    return AdInfoExtractor.extractAdActivityInfo(CurrentActivityTracker.getInstance().getActivity(), ad);
                }
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same mapping as MaxAdInfoProvider: "estimated" gives 1, "publisher_defined" 2,
     * "exact" 3, anything else 0.
     */
    public static int precisionCode(String precision) {
        switch (precision) {
            case "publisher_defined":
                return 2;
            case "exact":
                return 3;
            case "estimated":
                return 1;
            default:
                return 0;
        }
    }
}
