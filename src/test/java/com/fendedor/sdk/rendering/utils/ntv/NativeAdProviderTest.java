package com.fendedor.sdk.rendering.utils.ntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendedor.sdk.AppContext;
import com.fendedor.sdk.BridgeRegistry;
import com.fendedor.sdk.NativeAd2;
import com.fendedor.sdk.NativeAdListener;
import com.fendedor.sdk.NativeDataAsset;
import com.fendedor.sdk.SdkSettings;
import com.fendedor.sdk.api.data.FetchDemandResult;
import com.fendedor.sdk.api.mediation.MediationNativeAdUnit;
import com.fendedor.sdk.rendering.views.browser.AdBrowserActivity;
import com.milavia.ad.sdk.AdConfig2;
import com.torvifen.offerwall.JyOsModule;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A native ad is fetched for a mediation adapter (as the first jyOs load after the SDK's start)
 * with the assets it asks for, handed over once
 * from the cache, and its impression tracked; registered on a view, it reports its impression once
 * shown and its clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdProviderTest {

    @Test
    public void nativeAdIsFetchedCachedAndTracked() throws Exception {
        List<String> hits = new CopyOnWriteArrayList<>();
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            String adm = "{\\\"title\\\":\\\"Farm Fun\\\",\\\"desc\\\":\\\"Grow crops\\\",\\\"cta\\\":\\\"Install\\\","
                    + "\\\"icon\\\":\\\"" + host + "/icon.png\\\",\\\"link\\\":\\\"https://example.org/app\\\",\\\"imptrackers\\\":[\\\"" + host + "/imp\\\"]}";
            if (exchange.getRequestURI().getPath().equals("/bid")) {
                requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            String body = exchange.getRequestURI().getPath().equals("/bid")
                    ? "{\"bid\":[{\"id\":\"n1\",\"price\":0.9,\"adm\":\"" + adm + "\","
                    + "\"ext\":{\"report\":{\"ck\":[\"" + host + "/click\"]}}}]}"
                    : "{}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            SdkSettings.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/bid";
            // the first jyOs load of the process: the SDK's start gives it the app's context
            Field appContext = AppContext.class.getDeclaredField("context");
            appContext.setAccessible(true);
            appContext.set(null, null);
            new JyOsModule().init(new AdConfig2.AdConfigBuilder(RuntimeEnvironment.getApplication()).build(), "token");
            Bundle extras = new Bundle();
            AtomicReference<FetchDemandResult> result = new AtomicReference<>();
            MediationNativeAdUnit unit = new MediationNativeAdUnit("native-1", extras);
            NativeDataAsset cta = new NativeDataAsset();
            cta.setDataType(NativeDataAsset.DataType.CTATEXT);
            cta.setRequired(true);
            unit.addAsset(cta);
            unit.setBidFloor(0.5);
            unit.fetchDemand(result::set);
            long end = System.currentTimeMillis() + 10000;
            while (result.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(FetchDemandResult.SUCCESS, result.get());
            String request = requests.get(0);
            assertTrue(request, request.contains("\"native\":{\"request\":{\"assets\":[{\"id\":1,\"required\":1,\"data\":{\"type\":12}}]}}")
                    && request.contains("\"bidfloor\":0.5"));

            NativeAd2 ad = NativeAdProvider.getNativeAd(extras);
            assertEquals("Farm Fun", ad.title);
            assertEquals("Install", ad.callToAction);
            while (!hits.contains("/imp") && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertTrue(hits.contains("/imp"));
            // handed over once: the cache no longer holds it
            assertNull(NativeAdProvider.getNativeAd(extras));
            assertNull(NativeAdProvider.getNativeAd(new Bundle()));

            List<String> events = new ArrayList<>();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout card = new FrameLayout(activity);
            TextView button = new TextView(activity);
            card.addView(button);
            assertTrue(ad.registerView(card, List.of(button), new NativeAdListener() {
                public void onAdClicked() { events.add("clicked"); }
                public void onAdExpired() { events.add("expired"); }
                public void onAdImpression() { events.add("impression"); }
            }));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(), events);
            activity.setContentView(card);
            shadowOf(Looper.getMainLooper()).idle();
            button.performClick();
            assertEquals(List.of("impression", "clicked"), events);
            // the ad browser reports to the ad's unit by its token
            Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertNotNull(BridgeRegistry.get(browser.getStringExtra(AdBrowserActivity.EXTRA_TOKEN)));
            while (!hits.contains("/click") && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertTrue(hits.contains("/click"));
        } finally {
            server.stop(0);
        }
    }
}
