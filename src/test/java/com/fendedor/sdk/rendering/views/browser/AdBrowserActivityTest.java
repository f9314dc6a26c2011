package com.fendedor.sdk.rendering.views.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fendedor.sdk.AdSize;
import com.fendedor.sdk.BidResponseParser;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.BannerView;
import com.fendedor.sdk.api.rendering.listeners.BannerViewListener;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ad's click opens its URL in the ad browser under its header; the touches on the page go
 * to the ad's touch report (not counted as clicks), and closing it sends how long it stayed open to
 * the ad's landing-page report.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBrowserActivityTest {

    @Test
    public void opensUrlAndReportsTouchesAndDurationToTheAd() throws Exception {
        List<String> hits = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> events = new CopyOnWriteArrayList<>();
            BannerView banner = new BannerView(host, "banner-1", new AdSize(320, 50));
            banner.setBannerListener(new BannerViewListener() {
                public void onLoaded(BannerView view) { events.add("loaded"); }
                public void onShown(BannerView view) { events.add("shown"); }
                public void onClicked(BannerView view) { events.add("clicked"); }
                public void onClosed(BannerView view) { events.add("closed"); }
                public void onError(BannerView view, SdkException error) { events.add("error"); }
            });
            banner.adUnit.winnerBid = BidResponseParser.parse(new JSONObject("{\"bid\":[{\"id\":\"b1\",\"adm\":\"<a>ad</a>\",\"ext\":{\"report\":{"
                    + "\"ck\":[\"" + base + "/click\"],\"lp\":[\"" + base + "/lp\"],\"mp\":[\"" + base + "/mp\"]}}}]}")).bids.get(0);
            // the banner's tap opens its link in the browser, which reports to the banner's unit by its token
            banner.openLink("http://127.0.0.1:1/landing");
            Intent intent = shadowOf(host.getApplication()).getNextStartedActivity();
            ActivityController<AdBrowserActivity> controller = Robolectric.buildActivity(AdBrowserActivity.class, intent).setup();
            AdBrowserActivity activity = controller.get();

            assertEquals("http://127.0.0.1:1/landing", shadowOf(activity.webView).getLastLoadedUrl());
            assertEquals(View.VISIBLE, activity.adView.closeView.getVisibility());

            long now = SystemClock.uptimeMillis();
            for (int i = 0; i < 2; i++) {
                activity.webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10 + i, 20, 0));
                activity.webView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12 + i, 22, 0));
            }
            activity.adView.closeView.performClick();
            assertTrue(activity.isFinishing());
            controller.pause().stop().destroy();
            for (long end = System.currentTimeMillis() + 10000; hits.size() < 4 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            // one tap, one click: the touches on the landing page belong to it
            assertEquals(List.of("clicked"), events);
            assertEquals(1, hits.stream().filter(h -> h.startsWith("/click")).count());
            List<String> touches = hits.stream().filter(h -> h.startsWith("/mp?")).toList();
            assertEquals(2, touches.size());
            assertTrue(touches.stream().anyMatch(h -> h.contains("down=10.0,20.0") && h.contains("up=12.0,22.0")));
            assertTrue(touches.stream().anyMatch(h -> h.contains("down=11.0,20.0") && h.contains("up=13.0,22.0")));
            assertTrue(hits.stream().anyMatch(h -> h.matches("/lp\\?duration=\\d+")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void opensWithoutUrlShowingOnlyTheHeader() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdBrowserActivity.class);
        AdBrowserActivity activity = Robolectric.buildActivity(AdBrowserActivity.class, intent).setup().get();
        assertNull(activity.webView);
        assertNotNull(activity.adView.getParent());
    }
}
