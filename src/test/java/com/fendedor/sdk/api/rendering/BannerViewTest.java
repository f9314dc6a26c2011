package com.fendedor.sdk.api.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fendedor.sdk.AdSize;
import com.fendedor.sdk.BridgeRegistry;
import com.fendedor.sdk.SdkSettings;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.listeners.BannerViewListener;
import com.fendedor.sdk.rendering.views.browser.AdBrowserActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A banner wins a served bid, loads the creative inside itself, reports it shown once on screen and opens a tapped link in the ad browser. */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    @Test
    public void bannerLoadsShowsAndOpensClicks() throws Exception {
        List<String> hits = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            String body = exchange.getRequestURI().getPath().equals("/bid")
                    ? "{\"bid\":[{\"id\":\"ban\",\"price\":0.8,\"w\":320,\"h\":50,\"adm\":\"<a href='https://example.org/x'>ad</a>\","
                    + "\"ext\":{\"report\":{\"sh\":[\"" + host + "/shown\"],\"ck\":[\"" + host + "/click\"]}}}]}"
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
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> events = new CopyOnWriteArrayList<>();
            BannerView banner = new BannerView(host, "banner-1", new AdSize(320, 50));
            banner.setBannerListener(new BannerViewListener() {
                @Override
                public void onLoaded(BannerView bannerView) {
                    events.add("loaded");
                }

                @Override
                public void onShown(BannerView bannerView) {
                    events.add("shown");
                }

                @Override
                public void onClicked(BannerView bannerView) {
                    events.add("clicked");
                }

                @Override
                public void onClosed(BannerView bannerView) {
                    events.add("closed");
                }

                @Override
                public void onError(BannerView bannerView, SdkException error) {
                    events.add("error");
                }
            });
            banner.load();
            InterstitialAdUnitTest.waitFor(() -> {
                InterstitialAdUnitTest.finishPage("ban");
                return events.contains("loaded");
            });
            assertEquals(List.of("loaded"), events);
            assertSame(banner.creativeView, banner.getChildAt(0));
            // shown once the banner is on screen
            host.setContentView(banner);
            InterstitialAdUnitTest.waitFor(() -> hits.contains("/shown"));
            assertEquals(List.of("loaded", "shown"), events);
            assertTrue(hits.contains("/shown"));

            assertTrue(shadowOf(banner.creativeView).getWebViewClient().shouldOverrideUrlLoading(banner.creativeView, InterstitialAdUnitTest.tap("https://example.org/x")));
            assertEquals(List.of("loaded", "shown", "clicked"), events);
            Intent browser = shadowOf(host.getApplication()).getNextStartedActivity();
            assertEquals(AdBrowserActivity.class.getName(), browser.getComponent().getClassName());
            assertEquals("https://example.org/x", browser.getStringExtra(AdBrowserActivity.EXTRA_URL));
            // the browser reports to the banner's unit by its token
            assertNotNull(BridgeRegistry.get(browser.getStringExtra(AdBrowserActivity.EXTRA_TOKEN)));
        } finally {
            server.stop(0);
        }
    }
}
