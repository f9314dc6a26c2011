package com.torvifen.fairbid;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdConfig3;
import com.milavia.ad.sdk.channel.fairbid.FairBidChannelConfig;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdInitializer;
import com.fyber.fairbid.ads.FairBidListener;
import com.fyber.fairbid.ads.mediation.MediatedNetwork;
import com.fyber.fairbid.user.UserInfo;

/**
 * Starts the FairBid mediation SDK and returns the factory that builds FairBid ad sources. init
 * sets the FairBid user ID to the device ID, passes the inverse of testMode to
 * com.fyber.OooO00o.OooO00o_2, builds a starter from the token, and runs one extra starter step
 * only when autoLoad is on. It then registers a mediation listener whose callbacks do nothing, and
 * reads the channel config stored under the key "dt".
 */
public class DTModule implements AdInitializer {
    @Override
    public AdFactory init(AdConfig2 adConfig2, String token) {
        UserInfo.setUserId(adConfig2.deviceId);
        com.fyber.OooO00o.OooO00o_2.OooO00o(!adConfig2.testMode);
        com.fyber.OooO00o sdkStarter = com.fyber.OooO00o.OooO0O0(token).OooO0Oo();
        if (adConfig2.autoLoad) {
            sdkStarter.OooO0o0();
        }
        try {
            // Any exception from registering the listener is swallowed, so init still returns a
            // factory.
            sdkStarter.OooOOO0(new FairBidListener() {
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
