package ads.event.core.report;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tracking urls are fired by name; a name whose earlier urls all failed still sends new ones. */
@RunWith(RobolectricTestRunner.class)
public class LogReporterTest {

    @Test
    public void reportAfterFailedRetriesIsSent() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/t", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            LogReporter reporter = new LogReporter();
            reporter.report("show", Collections.singletonList("http://127.0.0.1:1/t"), false);
            for (int i = 0; i < 300 && reporter.pending.containsKey("show"); i++) {
                Thread.sleep(10);
            }
            reporter.report("show", Collections.singletonList("http://127.0.0.1:" + server.getAddress().getPort() + "/t"), false);
            for (int i = 0; i < 300 && hits.get() == 0; i++) {
                Thread.sleep(10);
            }
            assertEquals(1, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
