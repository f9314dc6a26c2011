package com.fendedor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** J36: a wrapped VAST ad plays in a VideoAdView and each quartile's trackers of the chain fire once. */
@RunWith(RobolectricTestRunner.class)
public class VideoProgressTaskTest {

    @Test
    public void quartileTrackersFireAsThePositionPassesThem() throws Exception {
        List<String> hits = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String inline = "<VAST version=\"3.0\"><Ad id=\"in\"><InLine><Creatives><Creative><Linear><TrackingEvents>"
                + "<Tracking event=\"firstQuartile\">" + base + "/t/q1</Tracking>"
                + "<Tracking event=\"midpoint\">" + base + "/t/mid</Tracking>"
                + "<Tracking event=\"thirdQuartile\">" + base + "/t/q3</Tracking>"
                + "</TrackingEvents></Linear></Creative></Creatives></InLine></Ad></VAST>";
        server.createContext("/vast", exchange -> {
            byte[] bytes = inline.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.createContext("/t/", exchange -> {
            hits.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String wrapper = "<VAST version=\"3.0\"><Ad id=\"w\"><Wrapper><VASTAdTagURI>" + base + "/vast</VASTAdTagURI>"
                + "<Creatives><Creative><Linear><TrackingEvents><Tracking event=\"midpoint\">" + base
                + "/t/wrapper-mid</Tracking></TrackingEvents></Linear></Creative></Creatives></Wrapper></Ad></VAST>";
        try {
            AtomicReference<VastResult> result = new AtomicReference<>();
            new VastResponseHandler(result::set).handleVastResponse(wrapper, "test");
            waitFor(() -> result.get() != null);

            VideoAdView view = new VideoAdView(RuntimeEnvironment.getApplication(),
                    new AdTrackerImpl(result.get()), wrapper, false, "placement");
            view.setVastVideoDuration(800);
            view.setVideoUri(Uri.parse(base + "/video.mp4"));
            waitFor(() -> hits.size() >= 4);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(4, hits.size());
            assertEquals(List.of("/t/q1"), hits.subList(0, 1));
            assertEquals(List.of("/t/q3"), hits.subList(3, 4));
            // the player is stopped once the VAST duration is reached
            assertFalse(view.isPlaying());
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
