package app.video.preload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.base.model.CacheEntry;
import app.cache.ProxyConfig;
import app.cache.ProxyServer;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A video is preloaded into the disk cache, then read whole through the loopback proxy url, which fetches only the rest. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreloaderTest {

    private static byte[] read(HttpURLConnection connection) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(out);
        }
        return out.toByteArray();
    }

    @Test
    public void preloadThenPlayThroughProxy() throws Exception {
        byte[] video = new byte[300_000];
        new Random(7).nextBytes(video);
        List<String> ranges = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            int from = 0;
            int to = video.length - 1;
            if (range != null) {
                String[] bounds = range.substring(6).split("-", -1);
                from = Integer.parseInt(bounds[0]);
                if (!bounds[1].isEmpty()) {
                    to = Math.min(to, Integer.parseInt(bounds[1]));
                }
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + video.length);
            }
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(range != null ? 206 : 200, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video, from, to - from + 1);
            } catch (Exception ignored) {
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video.mp4";
            VideoPreloader preloader = VideoPreloader.getInstance();
            CacheEntry entry = new CacheEntry(url, null, 100_000);
            assertTrue(preloader.preload(entry));

            File cached = ProxyConfig.getDiskLruCache().getFile(ProxyServer.keyOf(url));
            for (int i = 0; i < 500 && (cached.length() < 100_000 || ProxyServer.getInstance().isPreloading(url)); i++) {
                Thread.sleep(10);
            }
            assertEquals(100_000, cached.length());
            assertEquals(Arrays.asList("bytes=0-99999"), ranges);

            String proxyUrl = preloader.getProxyUrl(entry);
            assertTrue(proxyUrl, proxyUrl.startsWith("http://127.0.0.1:"));
            HttpURLConnection whole = (HttpURLConnection) new URL(proxyUrl).openConnection();
            assertEquals(200, whole.getResponseCode());
            assertArrayEquals(video, read(whole));
            // Only the part not preloaded came from the server.
            assertEquals("bytes=100000-", ranges.get(1));
            assertEquals(video.length, cached.length());

            HttpURLConnection part = (HttpURLConnection) new URL(proxyUrl).openConnection();
            part.setRequestProperty("Range", "bytes=250000-");
            assertEquals(206, part.getResponseCode());
            assertArrayEquals(Arrays.copyOfRange(video, 250_000, video.length), read(part));
            assertEquals(2, ranges.size());
        } finally {
            server.stop(0);
        }
    }
}
