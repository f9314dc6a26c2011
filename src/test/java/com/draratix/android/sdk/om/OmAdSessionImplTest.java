package com.draratix.android.sdk.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.jungroup.adsession.g;
import com.iab.omid.library.jungroup.adsession.j;
import com.iab.omid.library.jungroup.adsession.l;
import com.iab.omid.library.jungroup.b.a_2;

import android.widget.VideoView;

import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.model.vast.VastAd;
import com.draratix.android.sdk.network.NetworkController;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** OM sessions: an Open Measurement session is started around an ad web view, takes an obstruction and is finished. */
@RunWith(RobolectricTestRunner.class)
public class OmAdSessionImplTest {

    @Test
    public void sessionStartedAndFinishedAroundView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.iab.omid.library.jungroup.a_2.a.a(context);
        WebView webView = new WebView(context);
        OmAdSessionImpl controller = new OmAdSessionImpl(j.a("DraraTix", "1.0"), "{\"forVideo\":true,\"customData\":\"ref-1\"}");

        controller.startSession(webView);
        l session = (l) controller.getAdSession();
        assertSame(webView, session.d.get());
        assertTrue(a_2.c.b.contains(session));
        String started = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(started, started.contains("startSession") && started.contains("ref-1") && started.contains("JAVASCRIPT"));

        View closeButton = new View(context);
        controller.addFriendlyObstruction(closeButton, g.CLOSE_AD);
        controller.addFriendlyObstruction(closeButton, g.CLOSE_AD);
        assertEquals(1, session.c.size());
        controller.removeFriendlyObstruction(closeButton);
        assertEquals(0, session.c.size());

        controller.finishSession();
        assertTrue(session.g_3);
        assertFalse(a_2.c.b.contains(session));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("finishSession"));
        assertNull(controller.getAdSession());
    }

    private static DefaultOpenMeasurementController controller(Context context, String url) throws Exception {
        DefaultOpenMeasurementController controller = new DefaultOpenMeasurementController(j.a("DraraTix", "1.0"),
                new NetworkController(Dispatchers.getIO()), new ThreadAssert(null), url, context,
                CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), Dispatchers.getIO());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new InitializeOmSdk(controller).invoke(continuation));
        return controller;
    }

    @Test
    public void omScriptFetchedOnceThenNativeSessionRuns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.iab.omid.library.jungroup.a_2.a.a(context);
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/omsdk-v1.js", exchange -> {
            hits.incrementAndGet();
            byte[] bytes = "var omidNative = {};".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/omsdk-v1.js";
            assertEquals("var omidNative = {};", controller(context, url).getOmSdkJs());
            DefaultOpenMeasurementController again = controller(context, url);
            assertEquals("var omidNative = {};", again.getOmSdkJs());
            assertEquals(1, hits.get());

            assertTrue(again.startNativeSession(new VideoView(context), new VastAd(Collections.emptyList(),
                    Collections.emptyList(), Collections.emptyList(), Collections.singletonList("https://verify.invalid/v.js")), "custom"));
            assertTrue(again.getVideoTracker(1f) instanceof OmVideoEventTracker);
            again.endSession();
            assertTrue(a_2.c.b.isEmpty());
        } finally {
            server.stop(0);
        }
    }
}
