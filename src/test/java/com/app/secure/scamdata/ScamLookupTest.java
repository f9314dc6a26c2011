package com.app.secure.scamdata;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IP-risk page is fetched (from a local page) and its JSON and table parsed into the model. */
@RunWith(RobolectricTestRunner.class)
public class ScamLookupTest {
    private HttpServer server;
    private String oldUrl;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ip/", exchange -> {
            String ip = exchange.getRequestURI().getPath().substring(4);
            String html = "<html><body><pre>{\"ip\":\"" + ip + "\",\"score\":\"57\",\"risk\":\"medium\"}</pre>"
                    + "<table><tr><th>Hostname</th><td>host.example</td></tr>"
                    + "<tr><th>ISP Name</th><td>Example / Net</td></tr>"
                    + "<tr><th>Country Code</th><td>DE</td></tr>"
                    + "<tr><td>only one cell</td></tr></table></body></html>";
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        oldUrl = ScamalyticsClient.pageUrl;
        ScamalyticsClient.pageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ip/";
    }

    @After
    public void stop() {
        ScamalyticsClient.pageUrl = oldUrl;
        server.stop(0);
    }

    @Test
    public void lookupParsesRiskPage() {
        ScamModel model = new ScamLookup().lookup("10.1.2.3");
        assertEquals("10.1.2.3", model.getIp());
        assertEquals("57", model.getScore());
        assertEquals("medium", model.getRisk());
        assertEquals("host.example", model.getHostname());
        assertEquals("Example  Net", model.getIsp());
        assertEquals("DE", model.getCountryCode());
        assertEquals("", model.getCity());

        ScamModel empty = new ScamLookup().lookup("");
        assertEquals("-1", empty.getScore());
        assertEquals("unknown", empty.getRisk());
    }
}
