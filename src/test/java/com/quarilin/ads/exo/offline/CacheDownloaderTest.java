package com.quarilin.ads.exo.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.yandex.mobile.ads.impl.oh;
import com.yandex.mobile.ads.impl.sf0;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheDownloaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadsIntoTheCacheWithProgressAndRemoves() throws Exception {
        byte[] body = new byte[20000];
        new Random(7).nextBytes(body);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video.mp4", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            oh cache = new oh(tmp.newFolder("cache"));

            CacheDownloader downloader = new CacheDownloader(new sf0(Uri.parse(base + "/video.mp4"), "video-1"),
                    new oh.b_2(cache), Runnable::run);
            DownloadManager.Task task = new DownloadManager.Task(downloader);
            task.start();
            task.join(10000);
            assertNull(task.finalError);
            assertEquals(body.length, task.contentLength);
            assertEquals(100f, task.percentDownloaded, 0.001f);
            File cached = cache.file("video-1");
            assertArrayEquals(body, Files.readAllBytes(cached.toPath()));

            downloader.remove();
            assertFalse(cached.exists());

            DownloadManager.Task missing = new DownloadManager.Task(new CacheDownloader(
                    new sf0(Uri.parse(base + "/missing.mp4"), null), new oh.b_2(cache), Runnable::run));
            missing.start();
            missing.join(10000);
            assertTrue(missing.finalError instanceof IOException);
        } finally {
            server.stop(0);
        }
    }
}
