package com.fyber.fairbid.mediation.config;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.fyber.SdkStarter;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.offerwall.AdFormatsConfig;
import com.fyber.offerwall.AdUnit;
import com.fyber.offerwall.SdkBootstrap;
import com.fyber.offerwall.ServiceLocatorAnalyticsKt;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Through the SDK's start: the start fetches the app's config from the config server (a local
 * one here, named by the fairbid.config.endpoint setting) and loads it: the placements with their
 * ad units and waterfall instances, the networks with their settings, the per-format and
 * per-placement ad unit settings, the display timeout and fill cooldown of each format (read by the
 * placement's ad unit), and the consent flags that events carry. Its own sandbox gives it an SDK
 * that no other test has started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fyber.fairbid.mediation.config")
public class MediationConfigTest {
    private static final String CONFIG = "{\"sdk_configuration\":{\"interstitial\":{\"display_timeout\":7,"
            + "\"fill_cooldown_time\":30}},\"ad_formats\":{\"interstitial\":{\"enabled\":true,\"click_delay\":[300]}},"
            + "\"placements_ad_formats\":{\"7\":{\"interstitial\":{\"impression_delay\":[5]}}},"
            + "\"networks\":[{\"name\":\"AdMob\",\"app_id\":\"my-app\"},{\"name\":\"UnityAds\",\"game_id\":\"g1\"}],"
            + "\"placements\":[{\"id\":7,\"name\":\"main\",\"ad_type\":\"interstitial\",\"ad_units\":[{\"name\":\"unit\","
            + "\"networks\":[{\"name\":\"AdMob\",\"instance_id\":\"a1\"},{\"name\":\"UnityAds\",\"instance_id\":\"u1\","
            + "\"pricing_value\":2.5}]}]},{\"id\":8,\"name\":\"bonus\",\"ad_type\":\"rewarded\",\"ad_units\":[{\"name\":\"unit\","
            + "\"load_strategy\":\"exchange\",\"networks\":[{\"name\":\"UnityAds\",\"instance_id\":\"u2\"}]}]}]}";

    @Test
    public void startLoadsConfigAndPlacements() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = (exchange.getRequestURI().getQuery().equals("app_id=app-7") ? CONFIG : "{}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("fairbid.config.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            activity.getSharedPreferences(SdkBootstrap.PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putInt(SdkBootstrap.KEY_GDPR_CONSENT, 1).commit();
            SdkStarter.start("app-7", activity);
            MediationConfig config = ServiceLocator.INSTANCE.getMediationConfig();
            config.loadedFuture.get(10, TimeUnit.SECONDS);

            Map<Integer, Placement> placements = ServiceLocator.INSTANCE.getPlacementsHandler().getPlacements();
            Placement main = placements.get(7);
            AdUnit unit = main.getDefaultAdUnit();
            assertEquals(Constants.AdType.INTERSTITIAL, main.getAdType());
            assertEquals("AdMob a1 0.0, UnityAds u1 2.5", unit.networkModels.get(0).getName() + " "
                    + unit.networkModels.get(0).getInstanceId() + " " + unit.networkModels.get(0).pricingValue + ", "
                    + unit.networkModels.get(1).getName() + " " + unit.networkModels.get(1).getInstanceId() + " "
                    + unit.networkModels.get(1).pricingValue);
            assertEquals(Constants.AdType.REWARDED, placements.get(8).getAdType());
            assertEquals("EXCHANGE", placements.get(8).getDefaultAdUnit().loadStrategy.name());
            assertEquals("[AdMob, UnityAds]", config.networks.keySet().toString());
            assertEquals("my-app", config.networks.get("AdMob").get("app_id"));

            assertEquals(30, (int) unit.format.get("fill_cooldown_time", 120));
            assertEquals(7, (int) config.sdkConfiguration.interstitialSettings().get("display_timeout", 10));
            AdFormatsConfig formats = config.placementAdFormats.get("7");
            assertEquals("true 5 300", formats.interstitial.enabled + " " + formats.interstitial.impressionDelay + " "
                    + formats.interstitial.clickDelay);
            assertEquals(-1, config.placementAdFormats.<AdFormatsConfig>get("8").interstitial.impressionDelay);

            Map<String, ?> consent = ServiceLocatorAnalyticsKt.getAnalyticsReporter(ServiceLocator.INSTANCE)
                    .getPrivacyParamsFactory().create().params;
            assertEquals("true false false null", consent.get("gdpr_flag") + " " + consent.get("gdpr_string_flag") + " "
                    + consent.get("ccpa_string_flag") + " " + consent.get("lgpd_flag"));
        } finally {
            System.clearProperty("fairbid.config.endpoint");
            server.stop(0);
        }
    }
}
