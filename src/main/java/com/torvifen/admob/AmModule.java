/*
 * Initializes the Mobile Ads SDK and returns the AdMob adapter factory. The "am" key is added to
 * the session's pending queue before initialize and finished in the init callback, so the channel
 * stays pending until the SDK reports ready. The factory receives the "am" source listener only if
 * it is an AdMobChannelConfig; otherwise it receives null.
 */
package com.torvifen.admob;

import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.PendingQueue;
import com.milavia.ad.sdk.channel.am.AdMobChannelConfig;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdInitializer;
import com.google.android.gms.ads.MobileAds;

public class AmModule implements AdInitializer {

    @Override
    public AdFactory init(AdConfig2 adConfig, String path) {

        PendingQueue pendingQueue = adConfig.session;

        pendingQueue.addPending("am");

        MobileAds.initialize(adConfig.context.getApplicationContext(), initializationStatus -> pendingQueue.finish("am"));

        Object channelConfig = adConfig.sourceListeners.get("am");

        return new AmAdapterFactory(channelConfig instanceof AdMobChannelConfig ? (AdMobChannelConfig) channelConfig : null);
    }
}
