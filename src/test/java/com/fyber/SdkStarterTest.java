package com.fyber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fyber.fairbid.ads.FairBidListener;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.mediation.MediatedNetwork;
import com.fyber.fairbid.internal.ServiceLocator;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Through the SDK's start: the start sends the SDK-start event (2000), whose reply releases
 * the analytics events queued behind it (a request's events here), and each network of the config
 * reports its adapter's start, to analytics and to the start's listener, which also hears that the
 * mediation started; the app going to the background and back sends the session's background
 * (2701) and foreground (2702) events; a task that crashes on the SDK's
 * executor is handed to the crash reporter the locator built, which sends the crash (with the app
 * id) as an event and then shuts that executor down. Events go to a local server (the
 * fairbid.events.endpoint setting). Its own sandbox gives it an SDK that no other test has started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fyber.fairbid.internal")
public class SdkStarterTest {
    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile String crashReport;
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Test
    public void startReportReleasesQueuedEventsAndCrashReachesCrashReporter() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/event", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String id = exchange.getRequestHeaders().getFirst("X-FairBid-EventId");
            // a start failure (2001) still retrying from another test's SDK can reach this server;
            // this SDK's start event is answered with its timestamp, so it sends none
            if (id != null && !"2001".equals(id)) {
                received.add(id);
            }
            if ("2999".equals(id)) {
                crashReport = body;
            }
            byte[] answer = ("2000".equals(id) ? "{\"init_timestamp\":1700}"
                    : id == null ? "{\"networks\":[{\"name\":\"AdMob\"},{\"name\":\"NoSuchNetwork\"}]}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("fairbid.events.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/event");
        System.setProperty("fairbid.config.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/event");
        try {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().resume();
            SdkStarter.configure("app-9").withFairBidListener(new FairBidListener() {
                public void mediationFailedToStart(String errorMessage, int errorCode) { heard.add("failed " + errorMessage); }
                public void mediationStarted() { heard.add("started"); }
                public void onNetworkStarted(MediatedNetwork network) { heard.add(network.getName() + " started"); }
                public void onNetworkFailedToStart(MediatedNetwork network, String errorMessage) { heard.add(network.getName() + " failed"); }
            });
            SdkStarter.start("app-9", controller.get());
            Interstitial.request("9");
            controller.pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            controller.resume();
            for (int i = 0; i < 200 && !(received.contains("2101") && received.contains("2102")
                    && received.contains("2702") && heard.contains("AdMob started")); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(received.toString(), received.contains("2701") && received.contains("2702"));
            assertTrue(heard.toString(), heard.contains("started") && heard.contains("AdMob started"));
            assertEquals("2000", received.get(0));
            assertTrue(received.toString(), received.size() > 1);
            // the adapters' starts from the config's networks: AdMob started (2101), NoSuchNetwork has no adapter (2102)
            assertTrue(received.toString(), received.contains("2101") && received.contains("2102"));

            // the crash goes to the crash reporter the locator built, which (once the adapters have
            // started) sends it as an uncaught-exception event and, sent, shuts the crashed executor down
            ScheduledThreadPoolExecutor crashed = ServiceLocator.INSTANCE.getScheduledExecutor();
            crashed.execute(() -> {
                throw new IllegalStateException("crash");
            });
            for (int i = 0; i < 200 && !crashed.isShutdown(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(crashed.isShutdown());
            assertTrue(crashReport, crashReport.contains("\"exception_name\":\"java.lang.IllegalStateException\"")
                    && crashReport.contains("\"exception_reason\":\"crash\"") && crashReport.contains("\"app_id\":\"app-9\""));
        } finally {
            System.clearProperty("fairbid.events.endpoint");
            System.clearProperty("fairbid.config.endpoint");
            server.stop(0);
        }
    }
}
