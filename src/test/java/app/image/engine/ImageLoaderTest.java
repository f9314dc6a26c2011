package app.image.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.image.ErrorWrapper;
import app.image.ImageResponse;
import app.image.NetworkConfig;
import app.image.cache.DefaultDiskCache;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** An image is downloaded into an ImageView, then served from the memory cache and, by a new loader, from the disk cache. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Object load(NetworkConfig loader, String url) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        loader.request(url).load(new ErrorWrapper() {
            @Override
            public void onSuccess(ImageResponse response) {
                result.set(response.getData());
            }

            @Override
            public void onFailed(int code, String msg, Throwable error) {
                result.set(code + " " + msg);
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void loadsIntoViewThenFromMemoryAndDisk() throws Exception {
        byte[] image = png(8, 6);
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.png", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            File dir = Files.createTempDirectory("images").toFile();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img.png";
            NetworkConfig loader = ImageLoader.create(context,
                    new LoaderConfig.Builder().setPool(DefaultDiskCache.createForDirectory(dir)).build());

            ImageView view = new ImageView(context);
            loader.request(url).into(view);
            waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
            assertEquals(8, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
            assertEquals(1, hits.get());

            Object fromMemory = load(loader, url);
            assertTrue(fromMemory instanceof Bitmap);
            assertEquals(1, hits.get());

            NetworkConfig fresh = ImageLoader.create(context,
                    new LoaderConfig.Builder().setPool(DefaultDiskCache.createForDirectory(dir)).build());
            assertTrue(fresh.contains(url, null, dir.getPath()));
            Object fromDisk = load(fresh, url);
            assertTrue(fromDisk instanceof Bitmap);
            assertEquals(6, ((Bitmap) fromDisk).getHeight());
            assertEquals(1, hits.get());
            assertNotNull(fresh.openStream(url, null));

            Object missing = load(fresh, url.replace("img.png", "none.png"));
            assertEquals("1001 http code 404", missing);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void rejectedStartReportsFailure() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.shutdown();
        NetworkConfig loader = ImageLoader.create(RuntimeEnvironment.getApplication(), new LoaderConfig.Builder()
                .setPool(DefaultDiskCache.createForDirectory(Files.createTempDirectory("images").toFile())).setExecutor(executor).build());
        assertTrue(load(loader, "http://127.0.0.1:1/img.png").toString().startsWith("2000 "));
    }
}
