package app.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceResponse;

import app.http.core.HttpClientConfig;
import app.net.request.CallHelper;
import app.net.request.GetExecutor;
import app.resource.manifest.Manifest;
import app.template.core.AppConfig;
import app.template.core.ServiceContainer;

import com.bytedance.sdk.component.utils.e;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The template manifest is synced from a local server, its files kept and served back to a web view. */
@RunWith(RobolectricTestRunner.class)
public class TemplateManagerTest {

    static class Config implements AppConfig {
        final Context context;
        volatile Manifest manifest;

        Config(Context context) {
            this.context = context;
        }

        @Override public void refresh() { }
        @Override public String getAppId() { return "app"; }
        @Override public Context getContext() { return context; }
        @Override public CallHelper getDownloader() { return new CallHelper(new HttpClientConfig.Builder().build()); }
        @Override public Handler getHandler() { return new Handler(Looper.getMainLooper()); }
        @Override public GetExecutor getRequester() { return new GetExecutor(new HttpClientConfig.Builder().build()); }
        @Override public int getSdkVersion() { return 1; }
        @Override public Manifest getTemplateConfig() { return manifest; }
        @Override public int getMaxRetryCount() { return 1; }
        @Override public int getRetryInterval() { return 1; }
        @Override public int getMaxTemplateCount() { return 10; }
    }

    private static String md5(String text) throws Exception {
        File tmp = File.createTempFile("md5", null);
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return e.a(tmp);
    }

    private static String read(WebResourceResponse response) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        response.getData().transferTo(out);
        return out.toString("UTF-8");
    }

    @Test
    public void manifestSyncedAndFilesServed() throws Exception {
        Map<String, String> files = new ConcurrentHashMap<>();
        files.put("/t/main.html", "<html>main</html>");
        files.put("/t/style.css", "body{}");
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/t/", exchange -> {
            hits.incrementAndGet();
            byte[] bytes = files.get(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/t/";
            Config config = new Config(RuntimeEnvironment.getApplication());
            config.manifest = Manifest.parse("{\"name\":\"tpl\",\"version\":\"1.2\",\"main\":\"" + base + "main.html\",\"resources\":["
                    + "{\"url\":\"" + base + "main.html\",\"md5\":\"" + md5("<html>main</html>") + "\"},"
                    + "{\"url\":\"" + base + "style.css\",\"md5\":\"" + md5("body{}") + "\"}]}");
            assertNotNull(config.manifest);
            ServiceContainer.getInstance().setAppConfig(config);

            TemplateManager manager = TemplateManager.getInstance();
            for (int i = 0; i < 500 && !manager.isUsable(); i++) {
                Thread.sleep(10);
            }
            assertTrue(manager.isUsable());
            assertEquals(2, hits.get());
            assertEquals("1.2", ManifestStore.getLocalManifest().getVersion());

            WebResourceResponse page = TemplateFileHelper.createHtmlResponse(base + "main.html", () -> "text/html", null);
            assertEquals("text/html", page.getMimeType());
            assertEquals("<html>main</html>", read(page));
            assertNull(TemplateFileHelper.findCachedFile(base + "other.js"));

            // The same version again downloads nothing.
            manager.loadTemplate(false);
            assertEquals(2, hits.get());
            assertTrue(TemplateVersionChecker.checkVersion("1.3"));
            assertTrue(!TemplateVersionChecker.checkVersion("1.3"));
        } finally {
            server.stop(0);
        }
    }
}
