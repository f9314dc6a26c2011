package com.fyber.fairbid.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fyber.SdkStarter;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.offerwall.AdUnit;
import com.fyber.offerwall.DefaultParams;
import com.fyber.offerwall.FallbackMode;
import com.fyber.offerwall.TriState;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J48 through the SDK's start: once FairBid is started with an activity (as FairBidAdapterBase
 * starts it), an interstitial placement requested through the public API runs through the
 * mediation manager the service locator builds, and its no fill (no network in its waterfall)
 * and no exchange bid (a local exchange answers 204) reaches the listener through the ad lifecycle
 * stream; the show that follows goes through the display manager and fails to the listener. Its own
 * sandbox (instrumentation config) gives it an SDK that no other test has started or handed parts.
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
    public void requestAfterStartEndsInNoFillAndShowFails() throws Exception {
        HttpServer exchange = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        exchange.createContext("/", request -> {
            request.sendResponseHeaders(204, -1);
            request.close();
        });
        exchange.start();
        System.setProperty("fairbid.exchange.endpoint", "http://127.0.0.1:" + exchange.getAddress().getPort() + "/auction");
        try {
            requestAndShow();
        } finally {
            System.clearProperty("fairbid.exchange.endpoint");
            exchange.stop(0);
        }
    }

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
        AdUnit adUnit = new AdUnit("unit", 3, Collections.emptyList(), Collections.emptyList(), "",
                DefaultParams.INSTANCE, TriState.UNDEFINED, -1, true, FallbackMode.WATERFALL, FallbackMode.NONE, false, null);
        ServiceLocator.INSTANCE.getPlacementsHandler().setPlacements(Collections.singletonMap(7,
                new Placement(7, "main", Constants.AdType.INTERSTITIAL, false, Collections.singletonList(adUnit))), true);
        Activity activity = Robolectric.buildActivity(Activity.class).create().resume().get();
        SdkStarter.start("app-7", activity);

        Interstitial.request("7");
        await(events, 2);
        assertEquals("[requestStart 7, unavailable 7]", events.toString());
        assertFalse(Interstitial.isAvailable("7"));

        Interstitial.show("7", null, activity);
        await(events, 3);
        assertEquals("[requestStart 7, unavailable 7, showFailure 7]", events.toString());
    }
}
