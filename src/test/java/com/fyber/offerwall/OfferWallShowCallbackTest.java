package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.fairbid.ads.OfferWall;
import com.fyber.fairbid.ads.offerwall.OfferWallError;
import com.fyber.fairbid.ads.offerwall.OfferWallListener;
import com.fyber.utils.UrlBuilder;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Once the offer wall is started with an app id, a show asks the offer-wall SDK for the
 * offer-wall intent (the app's id in its URL, a request id) and the show callback opens it from
 * the foreground activity and tells the listener, which hears the close when the offer-wall
 * activity goes away; with no activity in front the show fails. Its own sandbox (instrumentation
 * config) gives it an SDK that no other test has started; the SDK's servers are a local one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fyber.fairbid.ads.offerwall")
public class OfferWallShowCallbackTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Test
    public void showOpensTheOfferWallAndReportsItsClose() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        UrlBuilder.baseUrl = base;
        System.setProperty("fairbid.events.endpoint", base + "/event");
        try {
            showAndClose();
        } finally {
            System.clearProperty("fairbid.events.endpoint");
            UrlBuilder.baseUrl = "";
            server.stop(0);
        }
    }

    private void showAndClose() throws Exception {
        ActivityController<Activity> hostController = Robolectric.buildActivity(Activity.class).setup();
        Activity host = hostController.get();
        OfferWall.start(host, "1234", new Listener());

        OfferWall.show("ofw-1");
        await(1);
        assertEquals(List.of("show ofw-1"), events);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(OfferWallActivity.class.getName(), started.getComponent().getClassName());
        Uri url = Uri.parse(started.getStringExtra("EXTRA_URL"));
        assertTrue(url.toString().startsWith(UrlBuilder.baseUrl + "/ofw?"));
        assertEquals("1234", url.getQueryParameter("appid"));
        assertEquals(started.getStringExtra("EXTRA_REQUEST_ID"), url.getQueryParameter("request_id"));
        assertFalse(started.getStringExtra("EXTRA_REQUEST_ID").isEmpty());

        ActivityController<OfferWallActivity> offerWall = Robolectric.buildActivity(OfferWallActivity.class, started).setup();
        offerWall.pause().stop().destroy();
        await(2);
        assertEquals(List.of("show ofw-1", "close ofw-1"), events);

        hostController.pause().stop().destroy();
        OfferWall.show("ofw-1");
        await(3);
        assertEquals("error ofw-1 NULL_CONTEXT_REFERENCE", events.get(2));
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private class Listener implements OfferWallListener {
        @Override
        public void onShow(String placementId) {
            events.add("show " + placementId);
        }

        @Override
        public void onShowError(String placementId, OfferWallError error) {
            events.add("error " + placementId + " " + error);
        }

        @Override
        public void onClose(String placementId) {
            events.add("close " + placementId);
        }
    }
}
