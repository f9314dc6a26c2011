package com.draratix.android.sdk.preload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.draratix.android.sdk.analytics.ClientErrorController;
import com.draratix.android.sdk.api.data.MediaAsset;
import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.core.js.JsEngine;
import com.draratix.android.sdk.core.js.JsErrorListener;
import com.draratix.android.sdk.network.NetworkController;
import com.draratix.android.sdk.utility.AssetDownloader;
import com.draratix.android.sdk.utility.ImageCacheManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/** A VAST offer's media asset is downloaded from a local server into the disk cache, committed, read back after a restart and cleared. */
@RunWith(RobolectricTestRunner.class)
public class PreloadControllerTest {

    /** Records what the native side asks the JS engine to run. */
    static class RecordingJsEngine implements JsEngine {
        final List<String> scripts = new CopyOnWriteArrayList<>();
        @Override public void addListener(JsErrorListener listener) { }
        @Override public void removeListener(JsErrorListener listener) { }
        @Override public boolean evaluate(String script) { scripts.add(script); return true; }
        @Override public void evaluateQuietly(String script) { scripts.add(script); }
        @Override public Object evaluateForResponse(String script) { return null; }
        @Override public void defineGlobal(String constant, String constructor) { }
        @Override public void putGlobal(String name, Object obj) { scripts.add("global " + name); }
        @Override public void removeGlobal(String name) { }
        @Override public void start() { }
        @Override public void close() { }
        @Override public void registerInterface(String name, Object obj) { putGlobal(name, obj); }
        @Override public void evaluateJavascript(String script) { evaluateQuietly(script); }

        boolean ran(String part) {
            for (String script : scripts) {
                if (script.contains(part)) return true;
            }
            return false;
        }
    }

    @Test
    public void vastAssetIsPreloadedIntoTheDiskCacheAndReadBack() throws Exception {
        byte[] video = new byte[20000];
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video.mp4", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.createContext("/missing.mp4", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video.mp4";
        try {
            Application app = RuntimeEnvironment.getApplication();
            ClientErrorController errors = new ClientErrorController();
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
            CacheController cache = new CacheController(errors, app, new NetworkController(), scope, new ThreadAssert(errors));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> cache.initialize(c));
            RecordingJsEngine engine = new RecordingJsEngine();
            cache.setCacheListener(new JsVastCacheStateUpdater(engine));
            PreloadController controller = new PreloadController(engine, cache,
                    new ImageCacheManager(new AssetDownloader(app, errors, new NetworkController(), new DiskLruCacheHelperImpl(app), scope)),
                    app, scope);
            assertTrue(engine.ran("global HYPRNativePreloadController"));

            controller.cacheVastAssetForOffer("ad1", url, false);
            controller.cacheVastAssetForOffer("ad2", url.replace("video", "missing"), false);
            waitFor(() -> cache.findAssetByAdId("ad1") != null && cache.findAssetByAdId("ad1").isCached());
            controller.commitVastOffer("{\"identifier\":\"ad1\",\"url\":\"http://127.0.0.1/tag\",\"tag_parse_failures\":0,"
                    + "\"tag_download_failures\":1,\"mediaAssetURL\":\"" + url + "\"}", "ad1");
            waitFor(() -> engine.ran("updateVastCacheState({\"identifier\":\"ad1\",\"cached\":true})"));
            controller.retrieveVastOffer("{\"id\":\"ad1\"}");
            waitFor(() -> engine.ran("storeCachedAd("));
            assertTrue(engine.ran("\"tag_download_failures\":1"));
            cache.close();

            // a new controller (as after a restart) reads both journals and the cached file back
            CacheController restarted = new CacheController(errors, app, new NetworkController(), scope, new ThreadAssert(errors));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> restarted.initialize(c));
            Map<String, Boolean> state = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> restarted.getAdCacheState(c));
            assertEquals(Map.of("ad1", true), state);
            MediaAsset asset = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> restarted.getAsset(url, c));
            File file = new File(asset.getFilePath());
            assertEquals(new File(app.getFilesDir(), "draratix_cache"), file.getParentFile());
            assertArrayEquals(video, Files.readAllBytes(file.toPath()));
            // the failed download counted an attempt and cached nothing
            assertFalse(restarted.findAssetByAdId("ad2") != null && restarted.findAssetByAdId("ad2").isCached());

            PreloadController afterRestart = new PreloadController(engine, restarted,
                    new ImageCacheManager(new AssetDownloader(app, errors, new NetworkController(), new DiskLruCacheHelperImpl(app), scope)),
                    app, scope);
            assertTrue(afterRestart.resetVastCache());
            assertFalse(file.exists());
            assertTrue(restarted.getAdCache().isEmpty());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void downloadBrokenOffMidStreamLeavesNoCacheEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DiskLruCacheHelperImpl helper = new DiskLruCacheHelperImpl(app);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> helper.initialize(c));
        InputStream broken = new SequenceInputStream(new ByteArrayInputStream(new byte[100]), new InputStream() {
            @Override public int read() throws IOException { throw new IOException("connection reset"); }
        });
        Boolean stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> helper.putToDiskCache("broken", broken, c));
        String path = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> helper.getFromDiskCache(app, "broken", c));
        assertFalse(stored);
        assertEquals("", path);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
