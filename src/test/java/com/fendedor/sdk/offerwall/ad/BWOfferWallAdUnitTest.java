package com.fendedor.sdk.offerwall.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.fendedor.sdk.AdRendererProvider;
import com.fendedor.sdk.SdkSettings;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.offerwall.OfferWallWebUtils;
import com.fendedor.sdk.offerwall.activity.BWOfferWallActivity;
import com.fendedor.sdk.offerwall.listener.OfferWallListener2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The offer wall is requested from the ad server, shown full screen and embedded, and reports installs. */
@RunWith(RobolectricTestRunner.class)
public class BWOfferWallAdUnitTest {
    HttpServer server;
    String base;
    final List<String> hits = new CopyOnWriteArrayList<>();
    volatile boolean preload;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            String body = "{}";
            if (exchange.getRequestURI().getPath().equals("/ad")) {
                body = "{\"data\":{\"showUrl\":\"" + base + "/show\",\"clickUrl\":\"" + base + "/click\","
                        + "\"installUrl\":\"" + base + "/install?pkg=__BUNDLE__\",\"link\":\"" + base + "/wall\","
                        + "\"rt\":600000,\"preload\":" + preload + "}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        SdkSettings.serverUrl = base + "/ad";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static class Events implements OfferWallListener2 {
        final List<String> seen = new CopyOnWriteArrayList<>();

        @Override
        public void onAdLoaded(BWOfferWallAdUnit adUnit) {
            seen.add("loaded");
        }

        @Override
        public void onAdClicked() {
            seen.add("clicked");
        }

        @Override
        public void onAdClosed() {
            seen.add("closed");
        }

        @Override
        public void onShown() {
            seen.add("shown");
        }

        @Override
        public void onReward(String reward) {
            seen.add("reward");
        }

        @Override
        public void onError(SdkException e) {
            seen.add("error:" + e.getMessage());
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offerWallLoadsShowsFullScreenAndEmbedded() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // full screen: the response asks for no preload, so the unit is ready at once
        Events events = new Events();
        BWOfferWallAdUnit unit = new BWOfferWallAdUnit(host, false, events);
        unit.loadOfferWall();
        waitFor(() -> events.seen.contains("loaded"));
        assertEquals(List.of("loaded"), events.seen);
        assertEquals(base + "/wall", unit.linkUrl);

        unit.show(host, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BWOfferWallActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<BWOfferWallActivity> wall = Robolectric.buildActivity(BWOfferWallActivity.class, started).setup();
        assertEquals(base + "/wall", shadowOf(wall.get().webView).getLastLoadedUrl());

        // an app installed while the wall is open is reported through the install template
        host.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        waitFor(() -> hits.contains("/install?pkg=com.example.game"));
        assertTrue(hits.contains("/install?pkg=com.example.game"));

        wall.pause().stop().destroy();
        assertTrue(events.seen.contains("closed"));
        assertNull(OfferWallWebUtils.webView);
        unit.handler.removeMessages(1);

        // embedded: the page is preloaded into the shared view, which show() puts into the container
        preload = true;
        Events embeddedEvents = new Events();
        BWOfferWallAdUnit embedded = new BWOfferWallAdUnit(host, true, embeddedEvents);
        embedded.loadOfferWall();
        waitFor(() -> OfferWallWebUtils.webView != null);
        assertNotNull(OfferWallWebUtils.webView);
        assertEquals(base + "/wall?emb=0", shadowOf(OfferWallWebUtils.webView).getLastLoadedUrl());
        FrameLayout container = new FrameLayout(host);
        embedded.show(host, container);
        assertSame(OfferWallWebUtils.webView, container.getChildAt(0));
        embedded.handler.removeMessages(1);
    }

    @Test
    public void aPreloadedPageReportsTheWallLoaded() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // no response held and no shared view from an earlier wall
        AdRendererProvider.getInstance().lastResponse = null;
        OfferWallWebUtils.webView = null;
        preload = true;
        Events events = new Events();
        BWOfferWallAdUnit unit = new BWOfferWallAdUnit(host, false, events);
        unit.loadOfferWall();
        waitFor(() -> OfferWallWebUtils.webView != null);

        // the page finishes loading in the shared view, then the user opens another page in it
        WebViewClient client = shadowOf(OfferWallWebUtils.webView).getWebViewClient();
        client.onPageFinished(OfferWallWebUtils.webView, base + "/wall");
        client.onPageFinished(OfferWallWebUtils.webView, base + "/offer");
        assertEquals(List.of("loaded"), events.seen);
        assertTrue(unit.adReady);
        unit.handler.removeMessages(1);
    }
}
