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

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J51 through the SDK's start: once the config the start loads (from a local config server) names
 * AdMob and Google Ad Manager, the locator's pool holds their adapters, started with Google Mobile
 * Ads, and each fetch builds the network's cached ad and loads it through Google Mobile Ads, whose
 * no fill ends the fetch with nothing ready. Its own sandbox gives it an SDK no other test started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fyber.fairbid.mediation.adapter")
public class AdapterPoolTest {
    private static final String CONFIG = "{\"networks\":[{\"name\":\"AdMob\"},{\"name\":\"GAM\"}]}";

    @Test
    public void configNetworksStartAndFetchThroughTheirCachedAds() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = CONFIG.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("fairbid.config.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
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
        } finally {
            System.clearProperty("fairbid.config.endpoint");
            server.stop(0);
        }
    }

    private static String fetch(NetworkAdapter adapter, Constants.AdType adType, String instanceId) throws Exception {
        FetchFailure failure = adapter.fetch(FetchOptions.builder(adapter.getCanonicalName(), adType)
                .setNetworkInstanceId(instanceId).build()).getFetchResultFuture().get(5, TimeUnit.SECONDS).getFetchFailure();
        return failure.getErrorType() + " " + failure.getMessage();
    }
}
