package app.http.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HttpClientConfig builds the net.garrobex engine; sync GET and async POST pass the interceptor chain. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientConfigTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " tag="
                    + exchange.getRequestHeaders().getFirst("X-Tag") + " type="
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " body=" + read(exchange.getRequestBody());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            int code = exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200;
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }

    private HttpClientConfig client() {
        return new HttpClientConfig.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().addHeader("X-Tag", "chained").build()))
                .build();
    }

    @Test
    public void syncGetAndAsyncPostRunThroughInterceptors() throws Exception {
        HttpClientConfig client = client();

        HttpResponse get = client.newCall(new HttpRequest.Builder().url(base + "/items?id=7").get().build()).execute();
        assertNotNull(get);
        assertEquals(200, get.code());
        assertTrue(get.isSuccessful());
        assertEquals("GET /items?id=7 tag=chained type=null body=", get.body().string());

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        HttpRequest post = new HttpRequest.Builder().url(base + "/submit")
                .post(RequestBody2.create(MediaType.parse("application/json"), "{\"a\":1}")).build();
        client.newCall(post).enqueue(new Callback() {
            @Override
            public void onFailure(Call2 call, IOException e) {
                result.set("failure " + e.getMessage());
                done.countDown();
            }

            @Override
            public void onResponse(Call2 call, HttpResponse response) {
                result.set(response.code() + " " + response.body().string());
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("200 POST /submit tag=chained type=application/json body={\"a\":1}", result.get());
    }

    @Test
    public void putSendsItsBodyAndDeleteKeepsItsMethod() throws Exception {
        HttpClientConfig client = client();
        HttpRequest put = new HttpRequest.Builder().url(base + "/items/7")
                .method("PUT", RequestBody2.create(MediaType.parse("text/plain"), "name=x")).build();
        assertEquals("PUT /items/7 tag=chained type=text/plain body=name=x", client.newCall(put).execute().body().string());

        HttpRequest delete = new HttpRequest.Builder().url(base + "/items/7").method("DELETE", null).build();
        assertEquals("DELETE /items/7 tag=chained type=null body=", client.newCall(delete).execute().body().string());
    }

    @Test
    public void interceptorThatProceedsTwiceGetsTheSecondResponse() throws Exception {
        HttpClientConfig client = new HttpClientConfig.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    chain.proceed(chain.request()).body().string();
                    return chain.proceed(chain.request());
                })
                .build();
        HttpResponse retried = client.newCall(new HttpRequest.Builder().url(base + "/retry").get().build()).execute();
        assertNotNull(retried);
        assertEquals("GET /retry tag=null type=null body=", retried.body().string());
    }

    @Test
    public void interceptorsHeaderLeavesTheCallersRequestAsItWas() throws Exception {
        HttpRequest get = new HttpRequest.Builder().url(base + "/items").get().build();
        assertEquals("GET /items tag=chained type=null body=", client().newCall(get).execute().body().string());
        assertTrue(get.headers().isEmpty());
    }

    @Test
    public void errorStatusAndBadUrlsAreReported() throws Exception {
        HttpClientConfig client = client();
        HttpResponse missing = client.newCall(new HttpRequest.Builder().url(base + "/missing").get().build()).execute();
        assertEquals(404, missing.code());
        assertTrue(!missing.isSuccessful());
        assertTrue(missing.body().string().startsWith("GET /missing"));

        assertNull(client.newCall(new HttpRequest.Builder().url("not a url").get().build()));
        try {
            client.newCall(new HttpRequest.Builder().url("http://127.0.0.1:1/").get().build()).execute();
            throw new AssertionError("expected IOException");
        } catch (IOException expected) {
        }
    }
}
