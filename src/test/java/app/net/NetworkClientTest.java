package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Address;

import org.robolectric.RuntimeEnvironment;

import app.net.callback.NetCallback;
import app.net.intercept.AppInfoProvider;
import app.net.intercept.InstanceRegistry;
import app.net.intercept.TncManager;
import app.net.request.BaseExecutor;
import app.net.request.GetExecutor;
import app.net.request.PostExecutor;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GET and POST executors through NetworkClient, and a saved domain config rewriting the request host. */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {
    private HttpServer server;
    private int port;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(in);
            byte[] bytes = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + in.toString("UTF-8"))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Server", "local");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        port = server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static class Info implements AppInfoProvider {
        @Override public Address resolveAddress(Context context) { return null; }
        @Override public String[] getHosts() { return new String[0]; }
        @Override public int getAid() { return 1371; }
        @Override public int getVersionCode() { return 1; }
        @Override public String getCustomInfo() { return ""; }
        @Override public String getDevicePlatform() { return "android"; }
        @Override public String getChannel() { return "test"; }
        @Override public String lookupValue(Context context, String key, String defaultValue) { return defaultValue; }
        @Override public void fillParams(Context context, Map<String, ?> params) { }
    }

    @Test
    public void getAndPostWithHostRewrite() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NetworkClient client = new NetworkClient.ClientBuilder().build();
        client.initNetwork(context, true, new Info());

        GetExecutor get = client.newDispatcher();
        get.setDirectUrl(true);
        get.setUrl("http://127.0.0.1:" + port + "/feed?x=1");
        NetRequest got = get.execute();
        assertNotNull(got);
        assertTrue(got.isEnabled());
        assertEquals("GET /feed?x=1 ", got.getBody());
        assertTrue(got.getHeaders().containsValue("local"));

        PostExecutor post = client.newPostExecutor();
        post.setUrl("http://127.0.0.1:" + port + "/log");
        post.setJsonBody("{\"k\":\"v\"}");
        NetRequest posted = post.execute();
        assertEquals(200, posted.getStatusCode());
        assertEquals("POST /log {\"k\":\"v\"}", posted.getBody());

        // The domain config maps an unreachable host to this machine; the interceptor rewrites it.
        TncManager manager = InstanceRegistry.getInstance().getConfig(1371).getManager();
        assertNotNull(manager);
        assertTrue(manager.applyConfig("{\"message\":\"success\",\"data\":{\"host_map\":{\"api.invalid\":\"127.0.0.1\"}}}"));
        GetExecutor rewritten = client.newDispatcher();
        rewritten.setDirectUrl(true);
        rewritten.setUrl("http://api.invalid:" + port + "/domains");
        NetRequest viaConfig = rewritten.execute();
        assertNotNull(viaConfig);
        assertEquals("GET /domains ", viaConfig.getBody());
        assertTrue(configSaved(context));
    }

    @Test
    public void parsedUrlKeepsItsPort() throws Exception {
        GetExecutor get = new NetworkClient.ClientBuilder().build().newDispatcher();
        get.setUrl("http://127.0.0.1:" + port + "/feed?x=1");
        NetRequest got = get.execute();
        assertNotNull(got);
        assertEquals("GET /feed?x=1 ", got.getBody());

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> body = new AtomicReference<>();
        get.enqueue(new NetCallback() {
            @Override public void onResponse(BaseExecutor call, NetRequest response) { body.set(response.getBody()); done.countDown(); }
            @Override public void onFailure(BaseExecutor call, IOException e) { done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("GET /feed?x=1 ", body.get());
    }

    private static boolean configSaved(Context context) {
        return context.getSharedPreferences("ss_app_config", Context.MODE_PRIVATE).getLong("last_refresh_time", 0) > 0;
    }
}
