/*
 * Initializes the Google Mobile Ads SDK for this channel and returns the factory that builds its
 * ad sources. The session is marked pending under "adx" before initialization starts, and the mark
 * is finished in the completion callback.
 */
package com.torvifen.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.PendingQueue;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdInitializer;

public class AdxModule implements AdInitializer {
    @Override
    public AdFactory init(AdConfig2 context, String sdkName) {
        AdConfig2 config = context;
        PendingQueue sessionQueue = config.session;
        sessionQueue.addPending("adx");
        Context applicationContext = config.context.getApplicationContext();
        // The status argument is not inspected, so any completion clears the pending mark.
        OnInitializationCompleteListener listener = initializationStatus -> {
            PendingQueue sessionQueue2 = sessionQueue;
            sessionQueue2.finish("adx");
        };
        MobileAds.initialize(applicationContext, listener);
        return new AdxAdFactory();
    }
}
