/*
 * Adds Amazon Publisher Services setup in front of MAX loads. The app id and slot id are parsed
 * from the config tag, once in the constructor and again in createReporter, where the slot id
 * becomes the placement for Amazon-served ads. loadInterstitial checks both ids, initializes
 * AdRegistration on first use and then hands off to the subclass's loadApsAd. Every failure ends
 * in failWith with a short reason.
 */
package com.torvifen.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.channel.max.MaxAdOptions;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;
import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;

public abstract class ApsMaxChannel<A extends AdHolder> extends AbstractMaxAd<A> {

    /**
     * Both ids start empty and are replaced only by non-empty parts of the tag; volatile makes
     * those writes visible to later loads on other threads.
     */
    public volatile String apsSlotId = "";
    public volatile String apsAppId = "";

    public ApsMaxChannel(AppLovinSdk instance, AdContext adContext,
        ConfigEntry placementConfig, boolean isUserPid, MaxAdOptions adOptions) {
        super(instance, adContext, placementConfig, isUserPid, adOptions);
        parseSlotConfig(placementConfig.tag);
    }

    @Override
    public AdEventReporter<A> createReporter() {
        // Parsing again here means the slot id handed to MaxPlacementResolver does not depend on
        // the constructor having parsed first.
        parseSlotConfig(pidConfig.tag);
        return new MaxPlacementResolver<>(pidConfig.tag, pidConfig.data, pidConfig.parent.token, apsSlotId);
    }

    public abstract void loadApsAd(Context context, AdRequest2 adRequest2);

    // tag format is "appId:slotId"; ids already set are kept
    public final void parseSlotConfig(String platform) {
        if (TextUtils.isEmpty(platform)) {
            return;
        }
        // The early return needs both ids to be set; when only one is set, any non-empty part of
        // the tag overwrites it again.
        if (!TextUtils.isEmpty(apsAppId) && !TextUtils.isEmpty(apsSlotId)) {
            return;
        }
        // Java's split drops trailing empty strings. So "app:slot" gives two parts, "app:" gives
        // one and is ignored, ":slot" gives two and sets only the slot id, and "a:b:c" is ignored.
        String[] parts = platform.split(":");
        if (parts.length != 2) {
            return;
        }
        if (!TextUtils.isEmpty(parts[0])) {
            apsAppId = parts[0];
        }
        if (!TextUtils.isEmpty(parts[1])) {
            apsSlotId = parts[1];
        }
    }

    @Override
    public final void loadInterstitial(Context context, AdRequest2 a) {
        String error = "";
        // The do-while(false) block lets each check break out to the single failWith call at the
        // end.
        do {
            if (TextUtils.isEmpty(apsAppId) || TextUtils.isEmpty(apsSlotId)) {
                error = "id error";
                break;
            }
            // Setup runs only while AdRegistration reports it is not initialized, and that first
            // setup needs an Activity context; after it, any Context may load.
            if (AdRegistration.isInitialized() || context instanceof Activity) {
                if (!AdRegistration.isInitialized()) {
                    AdRegistration.getInstance(ApsConfig.APP_KEY, context);
                    AdRegistration.enableLogging(AdSdk.isAutoLoadEnabled());
                    AdRegistration.enableTesting(ApsConfig.TESTING);
                    AdRegistration.useGeoLocation(ApsConfig.GEO_LOCATION);
                    AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
                    AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
                    AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
                }
                // Returning here skips the failWith below, so reporting the outcome of the load is
                // left to loadApsAd.
                loadApsAd(context, a);
                return;
            }
            error = "aps first ld need activity";
        } while (false);
        failWith(error);
    }

}
