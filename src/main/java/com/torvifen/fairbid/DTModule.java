package com.torvifen.fairbid;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdConfig3;
import com.milavia.ad.sdk.channel.fairbid.FairBidChannelConfig;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdInitializer;
import com.fyber.SdkStarter;
import com.fyber.fairbid.ads.FairBidListener;
import com.fyber.fairbid.ads.mediation.MediatedNetwork;
import com.fyber.fairbid.user.UserInfo;

/**
 * Configures the FairBid mediation SDK and returns the factory that builds FairBid ad sources. init
 * sets the FairBid user ID to the device ID, marks production as the inverse of testMode,
 * configures the SDK for the token with logs on, and turns FairBid's own auto-requesting off
 * only when autoLoad is on (the loaders then request). It then registers a mediation listener whose callbacks do nothing, and
 * reads the channel config stored under the key "dt".
 */
public class DTModule implements AdInitializer {
    @Override
    public AdFactory init(AdConfig2 adConfig2, String token) {
        UserInfo.setUserId(adConfig2.deviceId);
        SdkStarter.Settings.setProduction(!adConfig2.testMode);
        SdkStarter.Builder sdkStarter = SdkStarter.configure(token).enableLogs();
        if (adConfig2.autoLoad) {
            sdkStarter.disableAutoRequesting();
        }
        try {
            // Any exception from registering the listener is swallowed, so init still returns a
            // factory.
            sdkStarter.withFairBidListener(new FairBidListener() {
                @Override
                public void mediationFailedToStart(@NonNull String s, int i) {

                }

                @Override
                public void mediationStarted() {

                }

                @Override
                public void onNetworkFailedToStart(@NonNull MediatedNetwork mediatedNetwork, @NonNull String s) {

                }

                @Override
                public void onNetworkStarted(@NonNull MediatedNetwork mediatedNetwork) {

                }
            });
        } catch (Exception unused) {
            // Listener registration failures are ignored.
        }
        AdConfig3 adConfig3 = adConfig2.sourceListeners.get("dt");
        // A missing or differently typed "dt" entry gives the factory a null config instead of
        // failing init.
        return new FairBidAdapterFactory(adConfig3 instanceof FairBidChannelConfig ? (FairBidChannelConfig) adConfig3 : null);
    }

}
