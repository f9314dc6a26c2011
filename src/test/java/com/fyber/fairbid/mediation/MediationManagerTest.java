package com.fyber.fairbid.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fyber.SdkStarter;
import com.fyber.fairbid.LocalServer;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.offerwall.GlobalFlags;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Through the SDK's start: FairBid is configured (as DTModule configures it) and started with
 * an activity (as FairBidAdapterBase starts it) and loads its config, an interstitial placement
 * with two networks, from a local config server; the placement requested through the public API
 * runs through the mediation manager the service locator builds: its waterfall finds no network
 * fill, the exchange (a local server) bids on the fallback auction, and the exchange adapter loads
 * the bid's markup, so the placement is available on the listener (the SDK's executor keeps a
 * thread free while the fallback waits for its load). The show goes through the display manager:
 * the creative is shown and the placement's automatic request after the show reaches the listener
 * as the public one did; the app goes to the background and back (the auto-request restarter does
 * not close the shown ad), and a tap on it and its close button reach the listener. The config
 * answer's debug-logging header switches on the request-body logging. Its own sandbox
 * (instrumentation config) gives it an SDK that no other test has started or handed parts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fyber.fairbid.mediation")
public class MediationManagerTest {

    private static void await(List<String> events, int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void requestAfterStartShowsTheExchangeBid() throws Exception {
        // the fallback auction (sent first) gets a bid; the placement's own auction, answered once the
        // bid is out, gets none
        CountDownLatch bid = new CountDownLatch(1);
        ServerSocket server = LocalServer.serve((request, body) -> {
            if (request.startsWith("GET /config")) {
                return LocalServer.answer("debugLogging: on\r\n", "{\"placements\":[{\"id\":7,\"name\":\"main\",\"ad_type\":\"interstitial\",\"ad_units\":["
                        + "{\"name\":\"unit\",\"networks\":[{\"name\":\"AdMob\",\"instance_id\":\"a1\"},"
                        + "{\"name\":\"UnityAds\",\"instance_id\":\"u1\"}]}]}]}");
            }
            if (!request.startsWith("POST /auction")) {
                return LocalServer.answer("", "{}");
            }
            boolean fallback = request.contains("X-FairBid-Fallback: true");
            auctions.add((fallback ? "fallback " : "") + (body.contains("\"placement_id\":7") ? "placement 7" : body));
            if (fallback) {
                bid.countDown();
                return LocalServer.answer("X-IA-Ad-Type: 6\r\n", "{\"auction\":{\"pricing_value\":1.5},\"ad\":{\"markup\":\"<div>bid for 7</div>\"}}");
            }
            bid.await(5, TimeUnit.SECONDS);
            Thread.sleep(200);
            return "HTTP/1.1 204 No Content\r\nConnection: close\r\n\r\n";
        });
        String base = "http://127.0.0.1:" + server.getLocalPort();
        System.setProperty("fairbid.config.endpoint", base + "/config");
        System.setProperty("fairbid.exchange.endpoint", base + "/auction");
        System.setProperty("fairbid.events.endpoint", base + "/event");
        try {
            requestAndShow();
        } finally {
            System.clearProperty("fairbid.config.endpoint");
            System.clearProperty("fairbid.exchange.endpoint");
            System.clearProperty("fairbid.events.endpoint");
            server.close();
        }
    }

    private final List<String> auctions = new CopyOnWriteArrayList<>();

    private void requestAndShow() throws Exception {
        final List<String> events = new CopyOnWriteArrayList<>();
        Interstitial.setInterstitialListener(new InterstitialListener() {
            public void onShow(String placementId, ImpressionData impressionData) { events.add("show " + placementId); }
            public void onClick(String placementId) { events.add("click " + placementId); }
            public void onHide(String placementId) { events.add("hide " + placementId); }
            public void onShowFailure(String placementId, ImpressionData impressionData) { events.add("showFailure " + placementId); }
            public void onAvailable(String placementId) { events.add("available " + placementId); }
            public void onUnavailable(String placementId) { events.add("unavailable " + placementId); }
            public void onRequestStart(String placementId) { events.add("requestStart " + placementId); }
        });
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().resume();
        Activity activity = controller.get();
        SdkStarter.configure("app-7").enableLogs();
        SdkStarter.start("app-7", activity);
        ServiceLocator.INSTANCE.getMediationConfig().loadedFuture.get(10, TimeUnit.SECONDS);
        assertTrue(GlobalFlags.requestBodyLogging);

        Interstitial.request("7");
        await(events, 2);
        assertEquals("[requestStart 7, available 7]", events.toString());
        assertEquals("[fallback placement 7, placement 7]", auctions.toString());
        assertTrue(Interstitial.isAvailable("7"));

        Interstitial.show("7", null, activity);
        await(events, 5);
        // the placement's request that the show starts tells the listener too (as the show reaches it)
        assertTrue(events.toString(), events.subList(2, 5).containsAll(List.of("show 7", "requestStart 7", "available 7")));
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup shown = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        TextView creative = (TextView) shown.getChildAt(0);
        assertEquals("bid for 7", creative.getText().toString().trim());
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.resume();
        creative.performClick();
        await(events, 6);
        shown.getChildAt(1).performClick();
        await(events, 7);
        assertEquals("[click 7, hide 7]", events.subList(5, 7).toString());
        assertNull(shown.getParent());
    }
}
