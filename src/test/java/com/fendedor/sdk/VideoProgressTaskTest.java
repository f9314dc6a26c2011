package com.fendedor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fendedor.sdk.api.data.AdFormat;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.InterstitialAdUnit;
import com.fendedor.sdk.api.rendering.listeners.InterstitialAdUnitListener;
import com.fendedor.sdk.h5.inter.BwInterPreLoadActivity;
import com.fendedor.sdk.rendering.views.browser.AdBrowserActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A video unit's winning VAST wrapper is followed to its inline ad, whose media plays in a
 * VideoAdView once the screen shows it, and each quartile's trackers of the chain fire once. A
 * tap on the video opens the inline ad's ClickThrough in the ad browser and counts one click.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoProgressTaskTest {

    @Test
    public void vastBidPlaysAndFiresQuartileTrackers() throws Exception {
        List<String> hits = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String inline = "<VAST version=\"3.0\"><Ad id=\"in\"><InLine><Creatives><Creative><Linear>"
                + "<Duration>00:00:00.800</Duration><TrackingEvents>"
                + "<Tracking event=\"firstQuartile\">" + base + "/t/q1</Tracking>"
                + "<Tracking event=\"midpoint\">" + base + "/t/mid</Tracking>"
                + "<Tracking event=\"thirdQuartile\">" + base + "/t/q3</Tracking></TrackingEvents>"
                + "<VideoClicks><ClickThrough>https://example.org/product</ClickThrough>"
                + "<ClickTracking>" + base + "/t/click</ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile type=\"video/mp4\">" + base + "/video.mp4</MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>";
        String wrapper = "<VAST version=\"3.0\"><Ad id=\"w\"><Wrapper><VASTAdTagURI>" + base + "/vast</VASTAdTagURI>"
                + "<Creatives><Creative><Linear><TrackingEvents><Tracking event=\"midpoint\">" + base
                + "/t/wrapper-mid</Tracking></TrackingEvents><VideoClicks><ClickTracking>" + base
                + "/t/wrapper-click</ClickTracking></VideoClicks></Linear></Creative></Creatives></Wrapper></Ad></VAST>";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = path.equals("/bid")
                    ? "{\"bid\":[{\"id\":\"v1\",\"price\":1.0,\"adm\":\"" + wrapper.replace("\"", "\\\"")
                    + "\",\"ext\":{\"report\":{\"ck\":[\"" + base + "/t/ck\"]}}}]}"
                    : path.equals("/vast") ? inline : "";
            if (path.startsWith("/t/")) {
                hits.add(path);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            SdkSettings.serverUrl = base + "/bid";
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> events = new CopyOnWriteArrayList<>();
            InterstitialAdUnit unit = new InterstitialAdUnit(host, "video-1", EnumSet.of(AdFormat.VIDEO));
            unit.setListener(new InterstitialAdUnitListener() {
                public void onLoaded(InterstitialAdUnit ad) { events.add("loaded"); }
                public void onShown(InterstitialAdUnit ad) { events.add("shown"); }
                public void onClicked(InterstitialAdUnit ad) { events.add("clicked"); }
                public void onError(InterstitialAdUnit ad, SdkException error) { events.add("error"); }
                public void onClosed(InterstitialAdUnit ad) { events.add("closed"); }
            });
            unit.load();
            waitFor(() -> events.contains("loaded"));
            assertEquals(List.of("loaded"), events);
            assertEquals(List.of(), hits);

            unit.show(host);
            Intent started = shadowOf(host).getNextStartedActivity();
            BwInterPreLoadActivity screen = Robolectric.buildActivity(BwInterPreLoadActivity.class, started).setup().get();
            screen.startCountdown();
            waitFor(() -> hits.size() >= 4);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(List.of("loaded", "shown"), events);
            assertEquals(4, hits.size());
            assertEquals(List.of("/t/q1"), hits.subList(0, 1));
            assertEquals(List.of("/t/q3"), hits.subList(3, 4));
            // the player is stopped once the VAST duration is reached
            assertFalse(unit.videoView.isPlaying());

            unit.videoView.performClick();
            waitFor(() -> hits.size() >= 7);
            assertEquals(List.of("loaded", "shown", "clicked"), events);
            assertTrue(hits.containsAll(List.of("/t/click", "/t/wrapper-click", "/t/ck")));
            Intent browser = shadowOf(host.getApplication()).getNextStartedActivity();
            assertEquals(AdBrowserActivity.class.getName(), browser.getComponent().getClassName());
            assertEquals("https://example.org/product", browser.getStringExtra(AdBrowserActivity.EXTRA_URL));
            assertEquals(unit.token, browser.getStringExtra(AdBrowserActivity.EXTRA_TOKEN));
        } finally {
            server.stop(0);
        }
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
