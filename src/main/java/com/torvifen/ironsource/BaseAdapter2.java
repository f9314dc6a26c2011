/*
 * Base for IronSource adapters that read an app key and placement id from a colon-separated tag
 * and prepare Amazon AdRegistration before loading. The tag is parsed in the constructor and again
 * in createReporter. load runs the Amazon setup only while AdRegistration is uninitialized, then
 * always calls the subclass's loadBanner.
 */
package com.torvifen.ironsource;

import android.app.Activity;
import android.text.TextUtils;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.is.IronSourceChannelConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;
import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;
import com.torvifen.max.ApsConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAdapter2<A extends AdInfoProvider> extends BaseIsAd<A> {

    /**
     * Filled by parseConfig; both are volatile so a value set on one thread is seen by others.
     */
    public volatile String appKey;
    public volatile String placementId;

    public BaseAdapter2(AdContext context, ConfigEntry entry, AtomicBoolean initialized, IronSourceChannelConfig channelConfig) {
        super(context, entry, initialized, channelConfig);
        parseConfig(entry.tag);
    }

    // Expects two parts separated by ':'; only fills values that are not yet set
    public final void parseConfig(String config) {
        if (TextUtils.isEmpty(config)) return;
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(placementId)) return;
        String[] keys = config.split(":");
        // For example, "abc:123" sets both values and ":123" sets only placementId, but "abc:"
        // splits to one element because String.split drops trailing empty strings, so nothing is
        // set.
        if (keys.length != 2) return;
        if (!TextUtils.isEmpty(keys[0])) {
            appKey = keys[0];
        }
        if (!TextUtils.isEmpty(keys[1])) {
            placementId = keys[1];
        }
    }

    @Override
    public AdEventReporter<A> createReporter() {
        // Parses the tag again so an unset placementId can still be filled before it goes to the
        // resolver.
        parseConfig(pidConfig.tag);
        return new ApsInstanceIdResolver<>(pidConfig.tag, pidConfig.data, pidConfig.parent.token, placementId);
    }

    @Override
    public final void load(Activity activity, AdRequest2 request) {
        // Logging follows AdSdk.isAutoLoadEnabled(), and once AdRegistration is initialized later
        // loads skip this block.
        if (!AdRegistration.isInitialized()) {
            AdRegistration.getInstance(ApsConfig.APP_KEY, activity);
            AdRegistration.enableLogging(AdSdk.isAutoLoadEnabled());
            AdRegistration.enableTesting(ApsConfig.TESTING);
            AdRegistration.useGeoLocation(ApsConfig.GEO_LOCATION);

            DTBAdNetworkInfo networkInfo = new DTBAdNetworkInfo(DTBAdNetwork.IRON_SOURCE);
            AdRegistration.setAdNetworkInfo(networkInfo);

            AdRegistration.setMRAIDSupportedVersions(new String[] { "1.0", "2.0", "3.0" });
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
        }
        loadBanner(activity, request);
    }
    public abstract void loadBanner(Activity activity, AdRequest2 request);
}
