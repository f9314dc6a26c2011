package com.fendedor.sdk.api.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendedor.sdk.MraidWebView;
import com.fendedor.sdk.SdkSettings;
import com.fendedor.sdk.WebViewCache;
import com.fendedor.sdk.api.data.AdFormat;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.listeners.InterstitialAdUnitListener;
import com.fendedor.sdk.h5.inter.BwInterPreLoadActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** An interstitial wins a served bid, loads its markup as an MRAID creative, shows it in the H5 screen and reports shown, clicked once and closed. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdUnitTest {

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Finishes the page of the creative cached for that bid id, as its web view does once loaded. */
    static void finishPage(String bidId) {
        for (Map.Entry<String, WebView> cached : new ArrayList<>(WebViewCache.webViews.entrySet())) {
            WebViewClient client = shadowOf(cached.getValue()).getWebViewClient();
            if (cached.getKey().startsWith(bidId) && client != null) {
                client.onPageFinished(cached.getValue(), "");
            }
        }
    }

    /** A tap on a link of the page: the navigation it starts. */
    static WebResourceRequest tap(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void servedBidLoadsShowsAndCloses() throws Exception {
        List<String> hits = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            String body = exchange.getRequestURI().getPath().equals("/bid")
                    ? "{\"bid\":[{\"id\":\"low\",\"price\":0.5,\"adm\":\"" + host + "/low.html\"},"
                    + "{\"id\":\"b1\",\"price\":1.5,\"adm\":\"<div id='ad'>ad</div>\",\"nurl\":\"" + host + "/win?p=${AUCTION_PRICE}\","
                    + "\"ext\":{\"report\":{\"sh\":[\"" + host + "/shown\"],\"ck\":[\"" + host + "/click\"],\"mp\":[\"" + host + "/mp\"]}}}]}"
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
            InterstitialAdUnit unit = new InterstitialAdUnit(host, "unit-1", EnumSet.of(AdFormat.DISPLAY));
            unit.setListener(new InterstitialAdUnitListener() {
                @Override
                public void onLoaded(InterstitialAdUnit adUnit) {
                    events.add("loaded");
                }

                @Override
                public void onShown(InterstitialAdUnit adUnit) {
                    events.add("shown");
                }

                @Override
                public void onClicked(InterstitialAdUnit adUnit) {
                    events.add("clicked");
                }

                @Override
                public void onError(InterstitialAdUnit adUnit, SdkException error) {
                    events.add("error");
                }

                @Override
                public void onClosed(InterstitialAdUnit adUnit) {
                    events.add("closed");
                }
            });

            unit.load();
            waitFor(() -> {
                finishPage("b1");
                return events.contains("loaded") && hits.contains("GET /win?p=1.5");
            });
            assertEquals(List.of("loaded"), events);
            assertEquals(1.5, unit.getPrice(), 0);
            assertTrue(hits.contains("GET /win?p=1.5"));

            unit.show(host);
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(BwInterPreLoadActivity.class.getName(), started.getComponent().getClassName());
            ActivityController<BwInterPreLoadActivity> screen = Robolectric.buildActivity(BwInterPreLoadActivity.class, started).setup();
            // the markup is shown as an MRAID creative
            assertTrue(screen.get().webView instanceof MraidWebView);
            MraidWebView creative = (MraidWebView) screen.get().webView;
            assertTrue(creative.mraidEnabled && creative.adHtml.endsWith("<div id='ad'>ad</div></body></html>"));
            screen.get().startCountdown();
            waitFor(() -> hits.contains("GET /shown"));
            // a tap on the ad's link is its click, sent with the touch; a later tap, on the landing page it opened, counts no other
            screen.get().pageLoaded = true; // as a finished page sets it
            long now = SystemClock.uptimeMillis();
            creative.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
            creative.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12, 22, 0));
            screen.get().webViewClient.shouldOverrideUrlLoading(creative, tap("https://example.org/landing"));
            screen.get().webViewClient.shouldOverrideUrlLoading(creative, tap("https://example.org/landing/next"));
            waitFor(() -> hits.stream().anyMatch(h -> h.startsWith("GET /mp")));
            assertEquals(1, hits.stream().filter(h -> h.startsWith("GET /click?") && h.contains("down=10.0%2C20.0")).count());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            screen.get().closeButton.performClick();
            screen.pause().stop().destroy();
            assertEquals(List.of("loaded", "shown", "clicked", "closed"), events);
            assertTrue(hits.contains("GET /shown"));
        } finally {
            server.stop(0);
        }
    }
}
