package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.ixtefen.app.listener.ProgressCallListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import app.gaid.GaidCache;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JSON and stream upload bodies sent through OkHttp to a local server; the GAID cache keeps the saved id. */
@RunWith(RobolectricTestRunner.class)
public class UploadBodyTest {

    @Test
    public void bodiesReachServerAndGaidIsCached() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(in);
            byte[] bytes = (exchange.getRequestHeaders().getFirst("Content-Type") + "|" + in.toString("UTF-8"))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
            OkHttpClient client = new OkHttpClient();
            JsonRequestBody json = new JsonRequestBody(new JSONObject(Collections.singletonMap("path", "a/b")));
            try (Response response = client.newCall(new Request.Builder().url(url).post(json).build()).execute()) {
                assertEquals("application/json; charset=utf-8|{\"path\":\"a/b\"}", response.body().string());
            }
            StreamRequestBody stream = new StreamRequestBody(new ByteArrayInputStream("raw bytes".getBytes(StandardCharsets.UTF_8)), "data.bin");
            try (Response response = client.newCall(new Request.Builder().url(url).post(stream).build()).execute()) {
                assertEquals("application/octet-stream|raw bytes", response.body().string());
            }
            // a stream of two parts tells only the first part's bytes as available
            InputStream parts = new SequenceInputStream(new ByteArrayInputStream("raw ".getBytes(StandardCharsets.UTF_8)),
                    new ByteArrayInputStream("bytes".getBytes(StandardCharsets.UTF_8)));
            try (Response response = client.newCall(new Request.Builder().url(url).post(new StreamRequestBody(parts, "data.bin")).build()).execute()) {
                assertEquals("application/octet-stream|raw bytes", response.body().string());
            }
        } finally {
            server.stop(0);
        }

        GaidCache.saveGaid("gaid-123");
        assertEquals("gaid-123", GaidCache.getInstance().getGaid());
    }

    @Test
    public void progressBodyReportsBytesAndPercentOnlyWhileItsOwnerLives() throws Exception {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        List<String> calls = new ArrayList<>();
        ProgressCallListener<Object> listener = new ProgressCallListener<Object>() {
            public void onProgress(int progress) {
                calls.add(progress + "%");
            }

            public void onProgressBytes(long total, long written) {
                calls.add(written + "/" + total);
            }

            public void onSuccess(Object data) {
            }

            public void onError(Exception e) {
            }
        };
        RequestBody raw = RequestBody.create("0123456789".getBytes(StandardCharsets.UTF_8), MediaType.get("text/plain"));

        Buffer sink = new Buffer();
        new ProgressRequestBody(null, raw, owner, listener).writeTo(sink);
        assertEquals("0123456789", sink.readUtf8());
        assertEquals(Arrays.asList("10/10", "100%"), calls);

        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
        calls.clear();
        new ProgressRequestBody(null, raw, owner, listener).writeTo(new Buffer());
        assertTrue(calls.isEmpty());
    }
}
