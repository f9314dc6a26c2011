package com.fyber.fairbid.mediation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.fyber.SdkStarter;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.sdk.ads.PMNAd;
import com.fyber.offerwall.ExpiringFetchHolder;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
 * J51 through the SDK's start: once the config the start loads (from a local config server) names
 * AdMob, Google Ad Manager and the other networks with cached ads, the locator's pool holds their
 * adapters, each started (AdMob and Ad Manager with Google Mobile Ads, Mintegral, ironSource and Pangle
 * with the config's keys), and each fetch builds the network's cached ad and loads it through the
 * network's stand-in, whose no fill ends the fetch with nothing ready. Its own sandbox gives it an SDK no other test started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fyber.fairbid.mediation.adapter")
public class AdapterPoolTest {
    private static final String CONFIG = "{\"networks\":[{\"name\":\"AdMob\"},{\"name\":\"GAM\"},"
            + "{\"name\":\"Chartboost\"},{\"name\":\"Mintegral\",\"app_id\":\"m\",\"app_key\":\"k\"},{\"name\":\"InMobi\"},"
            + "{\"name\":\"HyBid\"},{\"name\":\"UnityAds\"},{\"name\":\"IronSource\",\"app_key\":\"k\"},"
            + "{\"name\":\"Pangle\",\"app_id\":\"p\"},{\"name\":\"AppLovin\"},{\"name\":\"Vungle\"},"
            + "{\"name\":\"Meta\"},{\"name\":\"AdColony\"}]}";

    @Test
    public void configNetworksStartAndFetchThroughTheirCachedAds() throws Exception {
        HttpServer server = configServer(CONFIG);
        try {
            SdkStarter.start("app-9", Robolectric.buildActivity(Activity.class).setup().get());
            ServiceLocator.INSTANCE.getAdapterStatusRepository().getReady().get(10, TimeUnit.SECONDS);
            AdapterPool pool = ServiceLocator.INSTANCE.getAdapterPool();

            NetworkAdapter adMob = pool.get("AdMob", true);
            NetworkAdapter gam = pool.get("GAM", true);
            assertEquals("NO_FILL No fill.", fetch(adMob, Constants.AdType.INTERSTITIAL, "a1"));
            assertEquals("NO_FILL No fill.", fetch(adMob, Constants.AdType.REWARDED, "a2"));
            assertEquals("NO_FILL No fill.", fetch(gam, Constants.AdType.INTERSTITIAL, "g1"));
            assertFalse(adMob.isReady(Constants.AdType.INTERSTITIAL, "a1"));

            Map<String, ExpiringFetchHolder> fetches = new LinkedHashMap<>();
            for (String network : new String[]{"Chartboost", "Mintegral", "InMobi", "HyBid", "UnityAds", "IronSource",
                    "Pangle", "AppLovin", "Vungle", "Meta", "AdColony"}) {
                NetworkAdapter adapter = pool.get(network, true);
                FetchOptions.Builder options = FetchOptions.builder(network, adapter.getAllAdTypeCapabilities().iterator().next())
                        .setNetworkInstanceId("7");
                if (network.equals("InMobi")) { // fetched only through a programmatic bid's markup
                    options.pmnAd(new PMNAd("<html/>", new JSONObject(), 1.0, Collections.emptyList()));
                }
                fetches.put(network, adapter.fetch(options.build()));
            }
            ShadowLooper.idleMainLooper();
            StringBuilder answers = new StringBuilder();
            for (Map.Entry<String, ExpiringFetchHolder> fetch : fetches.entrySet()) {
                answers.append(fetch.getKey()).append(' ').append(fetch.getValue().getFetchResultFuture()
                        .get(5, TimeUnit.SECONDS).getFetchFailure().getErrorType()).append(';');
            }
            assertEquals("Chartboost NO_FILL;Mintegral NO_FILL;InMobi NO_FILL;HyBid NO_FILL;UnityAds NO_FILL;"
                    + "IronSource NO_FILL;Pangle NO_FILL;AppLovin NO_FILL;Vungle NO_FILL;Meta NO_FILL;AdColony NO_FILL;",
                    answers.toString());
        } finally {
            System.clearProperty("fairbid.config.endpoint");
            server.stop(0);
        }
    }

    /**
     * Ogury and myTarget named by the config get their adapters, whose fetch of each ad type ends with the
     * stand-in's no ad. Its own sandbox (another instrumented package) gives it an SDK the other test did not start.
     */
    @Test
    @Config(instrumentedPackages = "com.fyber.fairbid.sdk.mediation.adapter.ogury")
    public void oguryAndMyTargetFetchThroughTheirCachedAds() throws Exception {
        HttpServer server = configServer("{\"networks\":[{\"name\":\"Ogury\"},{\"name\":\"MyTarget\"}]}");
        try {
            SdkStarter.start("app-9", Robolectric.buildActivity(Activity.class).setup().get());
            ServiceLocator.INSTANCE.getAdapterStatusRepository().getReady().get(10, TimeUnit.SECONDS);
            NetworkAdapter ogury = ServiceLocator.INSTANCE.getAdapterPool().get("Ogury", true);
            NetworkAdapter myTarget = ServiceLocator.INSTANCE.getAdapterPool().get("MyTarget", true);
            for (Constants.AdType adType : new Constants.AdType[]{Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER}) {
                assertEquals("NO_FILL No ad loaded for ad unit o1", fetch(ogury, adType, "o1"));
                assertEquals("NO_FILL No ad for slot 42", fetch(myTarget, adType, "42"));
            }
        } finally {
            System.clearProperty("fairbid.config.endpoint");
            server.stop(0);
        }
    }

    /** A local server answering the config, set as the one the start loads it from (the fairbid.config.endpoint setting). */
    private static HttpServer configServer(String config) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = config.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("fairbid.config.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
        return server;
    }

    private static String fetch(NetworkAdapter adapter, Constants.AdType adType, String instanceId) throws Exception {
        FetchFailure failure = adapter.fetch(FetchOptions.builder(adapter.getCanonicalName(), adType)
                .setNetworkInstanceId(instanceId).build()).getFetchResultFuture().get(5, TimeUnit.SECONDS).getFetchFailure();
        return failure.getErrorType() + " " + failure.getMessage();
    }
}
