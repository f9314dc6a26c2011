package com.fyber.fairbid.mediation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.fyber.SdkStarter;
import com.fyber.fairbid.LocalServer;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.sdk.ads.PMNAd;
import com.fyber.offerwall.ExpiringFetchHolder;


import java.net.ServerSocket;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Through the SDK's start: once the config the start loads (from a local config server) names
 * AdMob, Google Ad Manager and the other networks with cached ads (Ogury and myTarget too), the locator's pool holds their
 * adapters, each started (AdMob and Ad Manager with Google Mobile Ads, AppLovin, Mintegral, ironSource,
 * Pangle and Amazon with the config's keys), and each fetch of an ad type an adapter lists builds the
 * network's cached ad of that type (Amazon's APS bid fetcher) and loads it through the network's
 * stand-in, whose no fill (no bid) ends the fetch. Its own sandbox gives it an SDK no other test
 * started; its test starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fyber.fairbid.mediation.adapter")
public class AdapterPoolTest {
    private static final String CONFIG = "{\"networks\":[{\"name\":\"AdMob\"},{\"name\":\"GAM\"},"
            + "{\"name\":\"Chartboost\"},{\"name\":\"Mintegral\",\"app_id\":\"m\",\"app_key\":\"k\"},{\"name\":\"InMobi\"},"
            + "{\"name\":\"HyBid\"},{\"name\":\"UnityAds\"},{\"name\":\"IronSource\",\"app_key\":\"k\"},"
            + "{\"name\":\"Pangle\",\"app_id\":\"p\"},{\"name\":\"AppLovin\",\"sdk_key\":\"s\"},{\"name\":\"Vungle\"},"
            + "{\"name\":\"Meta\"},{\"name\":\"AdColony\"},{\"name\":\"Ogury\"},{\"name\":\"MyTarget\"},"
            + "{\"name\":\"Amazon\",\"app_key\":\"a\"}]}";

    /** The locator's pool once the SDK has started with the config (the first call starts it). */
    private static AdapterPool startedPool() throws Exception {
        if (!SdkStarter.isSdkStarted()) {
            ServerSocket server = LocalServer.configServer(CONFIG);
            try {
                SdkStarter.start("app-9", Robolectric.buildActivity(Activity.class).setup().get());
                ServiceLocator.INSTANCE.getAdapterStatusRepository().getReady().get(10, TimeUnit.SECONDS);
            } finally {
                System.clearProperty("fairbid.config.endpoint");
                server.close();
            }
        }
        return ServiceLocator.INSTANCE.getAdapterPool();
    }

    /**
     * Every adapter of the pool (but the exchange's, which loads exchange bids) has started and fetches
     * each ad type it lists through its network's cached ad of that type, which hears the stand-in's no
     * fill (the Mintegral banner listener reports any failed load as unknown).
     */
    @Test
    public void everyAdapterFetchesEachAdTypeItListsThroughItsCachedAd() throws Exception {
        AdapterPool pool = startedPool();
        Map<String, ExpiringFetchHolder> fetches = new LinkedHashMap<>();
        for (NetworkAdapter any : pool.getAll()) {
            String network = any.getCanonicalName();
            if (network.equals(Network.FYBERMARKETPLACE.getCanonicalName())) {
                continue;
            }
            NetworkAdapter adapter = pool.get(network, true);
            assertNotNull(network + " started", adapter);
            for (Constants.AdType adType : adapter.getAllAdTypeCapabilities()) {
                FetchOptions.Builder options = FetchOptions.builder(network, adType).setNetworkInstanceId("8");
                if (network.equals("InMobi")) { // fetched only through a programmatic bid's markup
                    options.pmnAd(new PMNAd("<html/>", new JSONObject(), 1.0, Collections.emptyList()));
                }
                fetches.put(network + " " + adType, adapter.fetch(options.build()));
            }
        }
        ShadowLooper.idleMainLooper();
        StringBuilder answers = new StringBuilder();
        for (Map.Entry<String, ExpiringFetchHolder> fetch : fetches.entrySet()) {
            answers.append(fetch.getKey()).append(' ').append(fetch.getValue().getFetchResultFuture()
                    .get(5, TimeUnit.SECONDS).getFetchFailure().getErrorType()).append(';');
        }
        assertEquals("AdMob INTERSTITIAL NO_FILL;AdMob REWARDED NO_FILL;AdMob BANNER NO_FILL;"
                + "GAM INTERSTITIAL NO_FILL;GAM REWARDED NO_FILL;GAM BANNER NO_FILL;"
                + "Chartboost INTERSTITIAL NO_FILL;Chartboost REWARDED NO_FILL;"
                + "Mintegral INTERSTITIAL NO_FILL;Mintegral REWARDED NO_FILL;Mintegral BANNER UNKNOWN;"
                + "InMobi INTERSTITIAL NO_FILL;InMobi REWARDED NO_FILL;InMobi BANNER NO_FILL;"
                + "HyBid INTERSTITIAL NO_FILL;HyBid REWARDED NO_FILL;HyBid BANNER NO_FILL;"
                + "UnityAds INTERSTITIAL NO_FILL;UnityAds REWARDED NO_FILL;UnityAds BANNER NO_FILL;"
                + "IronSource INTERSTITIAL NO_FILL;IronSource REWARDED NO_FILL;IronSource BANNER NO_FILL;"
                + "Pangle INTERSTITIAL NO_FILL;Pangle REWARDED NO_FILL;Pangle BANNER NO_FILL;"
                + "AppLovin INTERSTITIAL NO_FILL;AppLovin REWARDED NO_FILL;AppLovin BANNER NO_FILL;"
                + "Vungle INTERSTITIAL NO_FILL;Vungle REWARDED NO_FILL;Vungle BANNER NO_FILL;"
                + "Meta INTERSTITIAL NO_FILL;Meta REWARDED NO_FILL;Meta BANNER NO_FILL;AdColony BANNER NO_FILL;"
                + "Ogury INTERSTITIAL NO_FILL;Ogury REWARDED NO_FILL;Ogury BANNER NO_FILL;"
                + "MyTarget INTERSTITIAL NO_FILL;MyTarget REWARDED NO_FILL;MyTarget BANNER NO_FILL;"
                + "Amazon INTERSTITIAL NO_FILL;Amazon REWARDED NO_FILL;Amazon BANNER NO_FILL;",
                answers.toString());
    }
}
