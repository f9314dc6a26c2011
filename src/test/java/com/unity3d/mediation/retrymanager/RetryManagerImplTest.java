package com.unity3d.mediation.retrymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.mediation.ServiceHostUrlManager;
import com.unity3d.mediation.gameinfo.GameInfoService;
import com.unity3d.mediation.instantiationservice.SessionManager;
import com.unity3d.mediation.s2s.S2SServiceImpl;
import com.unity3d.mediation.s2s.SendEventAction;
import com.unity3d.mediation.s2s.v1.proto.S2SEvents.S2SEvent;
import com.unity3d.mediation.tracking.Tracker;
import com.unity3d.mediation.tracking.TrackingService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.junit.Test;

public class RetryManagerImplTest {

    @Test
    public void redeemEventIsRetriedWithBackOffUntilTheServerAccepts() throws Exception {
        List<Long> hits = Collections.synchronizedList(new ArrayList<>());
        List<String> bodies = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/events", exchange -> {
            hits.add(System.currentTimeMillis());
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bodies.add(out.toString(StandardCharsets.UTF_8));
            }
            int code = hits.size() < 3 ? 503 : 200;
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/events";
            RetryManagerImpl retryManager = new RetryManagerImpl(5, 3000L, false);
            S2SServiceImpl service = new S2SServiceImpl(() -> "game-1", new ServiceHostUrlManager() { },
                    new SessionManager("session-1"), new TrackingService(new OkHttpClient()), retryManager);
            S2SEvent event = new S2SEvent(Collections.singletonMap("userId", "u1"));

            CountDownLatch done = new CountDownLatch(1);
            AtomicReference<Integer> delivered = new AtomicReference<>();
            List<Exception> failures = new ArrayList<>();
            retryManager.execute(new SendEventAction(service, event, url), "S2S_ACTION_REDEEM_CALLBACKS",
                    new Tracker.TrackingCallback() {
                        @Override
                        public void onFailure(Exception e) {
                            failures.add(e);
                            done.countDown();
                        }

                        @Override
                        public void onResponse(Response response) {
                            delivered.set(response.code());
                            done.countDown();
                        }
                    }, RetryManager.CallbackFiringBehavior.ON_COMPLETION);

            assertTrue(done.await(20, TimeUnit.SECONDS));
            assertEquals(Integer.valueOf(200), delivered.get());
            assertTrue(failures.isEmpty());
            assertEquals(3, hits.size());
            assertEquals("userId=u1\n", bodies.get(2));
            // Back-off: 2 s before the first retry, then 2^2 s capped at 3 s.
            assertTrue(hits.get(1) - hits.get(0) >= 1900);
            assertTrue(hits.get(2) - hits.get(1) >= 2900);
        } finally {
            server.stop(0);
        }
    }
}
