package app.upload;

import static org.junit.Assert.assertEquals;

import app.gaid.GaidCache;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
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

/** J46: JSON and stream upload bodies sent through OkHttp to a local server; the GAID cache keeps the saved id. */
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
        } finally {
            server.stop(0);
        }

        GaidCache.saveGaid("gaid-123");
        assertEquals("gaid-123", GaidCache.getInstance().getGaid());
    }
}
