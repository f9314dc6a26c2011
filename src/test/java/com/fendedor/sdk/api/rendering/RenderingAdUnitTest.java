package com.fendedor.sdk.api.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fendedor.sdk.SdkSettings;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.listeners.InterstitialListener2;
import com.fendedor.sdk.h5.reward.BwRewardPreLoadActivity;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * jyOs rewarded video: the rewarded unit asks for a video with the adapter's bid floor and
 * data, wins the served bid, shows it in the reward screen and reports the reward once the
 * screen's countdown ran out, then the close.
 */
@RunWith(RobolectricTestRunner.class)
public class RenderingAdUnitTest {

    @Test
    public void servedBidShowsInRewardScreenAndRewardsAfterCountdown() throws Exception {
        List<String> bodies = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            String body = exchange.getRequestURI().getPath().equals("/bid")
                    ? "{\"bid\":[{\"id\":\"r1\",\"price\":2.0,\"ext\":{\"seat\":\"net-a\"},\"adm\":\"" + host + "/video.html\"}]}"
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
            RenderingAdUnit unit = new RenderingAdUnit(host, "reward-1");
            unit.setLive(false);
            unit.setMaxVideoDuration(25);
            unit.setBidFloor(1.5);
            unit.setCustomData("signed");
            unit.setListener(new InterstitialListener2() {
                public void onLoaded(RenderingAdUnit ad) { events.add("loaded"); }
                public void onShown(RenderingAdUnit ad) { events.add("shown"); }
                public void onClicked(RenderingAdUnit ad) { events.add("clicked"); }
                public void onError(RenderingAdUnit ad, SdkException error) { events.add("error"); }
                public void onClosed(RenderingAdUnit ad) { events.add("closed"); }
                public void onDismissed(RenderingAdUnit ad) { events.add("rewarded"); }
            });

            unit.load();
            InterstitialAdUnitTest.waitFor(() -> events.contains("loaded"));
            assertEquals(List.of("loaded"), events);
            assertEquals("net-a", unit.getNetwork());
            String request = bodies.get(0);
            assertTrue(request, request.contains("\"bidfloor\":1.5") && request.contains("\"maxduration\":25")
                    && request.contains("\"test\":1") && request.contains("\"customdata\":\"signed\""));

            unit.show(host);
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(BwRewardPreLoadActivity.class.getName(), started.getComponent().getClassName());
            ActivityController<BwRewardPreLoadActivity> screen = Robolectric.buildActivity(BwRewardPreLoadActivity.class, started).setup();
            screen.get().startCountdown();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
            assertEquals(List.of("loaded", "shown"), events);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen.get().closeButton.performClick();
            screen.pause().stop().destroy();
            assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);
        } finally {
            server.stop(0);
        }
    }
}
