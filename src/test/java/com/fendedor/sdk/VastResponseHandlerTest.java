package com.fendedor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A VAST wrapper is followed to its inline ad over HTTP and the chain is handed back parsed. */
@RunWith(RobolectricTestRunner.class)
public class VastResponseHandlerTest {

    static final String INLINE = "<?xml version=\"1.0\"?>\n<VAST version=\"3.0\"><Ad id=\"in1\"><InLine><Creatives><Creative><Linear>"
            + "<Duration>00:00:20</Duration><TrackingEvents>"
            + "<Tracking event=\"firstQuartile\"><![CDATA[http://127.0.0.1/q1]]></Tracking>"
            + "<Tracking event=\"midpoint\">http://127.0.0.1/mid</Tracking>"
            + "</TrackingEvents></Linear></Creative></Creatives></InLine></Ad></VAST>";

    @Test
    public void wrapperIsFollowedToTheInlineAd() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/vast", exchange -> {
            byte[] bytes = INLINE.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String wrapper = "<VAST version=\"3.0\"><Ad id=\"w1\"><Wrapper><VASTAdTagURI><![CDATA[http://127.0.0.1:"
                + server.getAddress().getPort() + "/vast?id=7]]></VASTAdTagURI></Wrapper></Ad></VAST>";
        try {
            AtomicReference<VastResult> result = new AtomicReference<>();
            VastResponseHandler handler = new VastResponseHandler(result::set);
            handler.handleVastResponse(wrapper, "test");
            long end = System.currentTimeMillis() + 10000;
            while (result.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            VastResult done = result.get();
            assertNotNull(done);
            assertNull(done.error);
            AnalyticsEventName head = (AnalyticsEventName) done.documents[0];
            AnalyticsEventName tail = (AnalyticsEventName) done.documents[1];
            assertSame(tail, head.wrappedResponse);
            assertEquals("w1", head.vast.ads.get(0).id);
            VastAd ad = tail.vast.ads.get(0);
            assertNull(ad.wrapper);
            assertEquals(List.of("http://127.0.0.1/q1"), ad.trackingUrls("firstQuartile"));
            assertEquals(List.of("http://127.0.0.1/mid"), ad.trackingUrls("midpoint"));

            // a body that is not VAST ends the chain with an error
            AtomicReference<VastResult> bad = new AtomicReference<>();
            new VastResponseHandler(bad::set).handleVastResponse("<html></html>", "test");
            assertNotNull(bad.get().error);
        } finally {
            server.stop(0);
        }
    }
}
