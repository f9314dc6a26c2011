/*
 * The load step of an image request. It looks for the image in the memory cache (decoded), then
 * in the byte cache, then in the disk store, and else downloads it; bytes found further down are
 * kept in the caches above. The image is decoded with the engine's request options (or handed over
 * as bytes in RAW mode) and delivered to the callback; an error enqueues a FailureTask.
 */
package app.image.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.image.AdLogTag;
import app.image.ByteArrayPool;
import app.image.CacheConfig;
import app.image.MemoryCache;
import app.image.ResourceCache;
import app.image.StreamSource;
import app.image.cache.impl.DiskLruCache;
import app.image.engine.ImageEngine;
import app.image.engine.ImageRequest;
import app.image.engine.LoadResult2;
import app.image.engine.util.CacheKeys;
import app.image.sdk.core.loader.engine.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartTask extends RequestTask {
    public static final int CODE_NETWORK = 1001;
    public static final int CODE_DECODE = 1002;

    @Override
    public String getName() {
        return "start";
    }

    @Override
    public void execute(ImageRequest request) {
        String url = request.getUrl();
        if (TextUtils.isEmpty(url)) {
            request.enqueue(new FailureTask(CODE_NETWORK, "url is empty", null));
            return;
        }
        if (TextUtils.isEmpty(request.getCacheKey())) {
            request.setCacheKey(CacheKeys.toKey(url));
        }
        if (TextUtils.isEmpty(request.getTag())) {
            request.setTag3(request.getCacheKey());
        }
        String key = request.getCacheKey();
        ImageEngine engine = request.getEngine();
        CacheConfig config = request.getDataSource();
        boolean raw = request.getResizeMode() == AdLogTag.RAW;

        MemoryCache memory = engine.getMemoryCache(config);
        if (!raw && !request.isSkipMemoryCache()) {
            Bitmap bitmap = memory.get(request.getFullKey());
            if (bitmap != null) {
                deliver(request, bitmap, null);
                return;
            }
        }

        ResourceCache bytesCache = engine.getResourceCache(config);
        byte[] data = bytesCache.get(key);
        Map<String, String> headers = null;
        StreamSource disk = engine.getImageLoader(config);
        if (data == null && !request.isSkipDiskCache() && disk != null) {
            InputStream in = disk.open(key);
            if (in != null) {
                try {
                    data = readAll(in, engine.getByteArrayPool());
                } catch (IOException e) {
                    data = null;
                }
            }
        }
        if (data == null) {
            headers = new HashMap<>();
            try {
                data = download(url, headers, engine.getByteArrayPool());
            } catch (IOException e) {
                request.enqueue(new FailureTask(CODE_NETWORK, e.getMessage(), e));
                return;
            }
            if (request.isShouldCache() && !request.isSkipDiskCache() && disk instanceof DiskLruCache) {
                ((DiskLruCache) disk).put(key, data);
            }
        }
        if (request.isShouldCache()) {
            bytesCache.put(key, data);
        }
        if (raw) {
            deliver(request, data, headers);
            return;
        }
        Bitmap bitmap = decode(data, engine.buildRequestOptions(request));
        if (bitmap == null) {
            request.enqueue(new FailureTask(CODE_DECODE, "decode failed", null));
            return;
        }
        if (request.isShouldCache()) {
            memory.put(request.getFullKey(), bitmap);
        }
        deliver(request, bitmap, headers);
    }

    @SuppressWarnings("unchecked")
    public static void deliver(ImageRequest request, Object data, Map<String, String> headers) {
        if (request.getCallback() != null) {
            request.getCallback().onSuccess(new LoadResult2<Object>().bindRequestWithHeaders(request, data, headers, false));
        }
    }

    public static byte[] download(String url, Map<String, String> headers, ByteArrayPool pool) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("http code " + code);
            }
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() != null && !entry.getValue().isEmpty()) {
                    headers.put(entry.getKey(), entry.getValue().get(0));
                }
            }
            return readAll(connection.getInputStream(), pool);
        } finally {
            connection.disconnect();
        }
    }

    public static byte[] readAll(InputStream in, ByteArrayPool pool) throws IOException {
        byte[] buffer = pool.get(8192);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            pool.release(buffer);
            in.close();
        }
    }

    /**
     * Decodes at the largest power-of-two reduction that still covers the requested size.
     */
    public static Bitmap decode(byte[] data, RequestOptions options) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        int sample = 1;
        if (options.width > 0 && options.height > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= options.width && bounds.outHeight / (sample * 2) >= options.height) {
                sample *= 2;
            }
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        decode.inPreferredConfig = options.config;
        return BitmapFactory.decodeByteArray(data, 0, data.length, decode);
    }
}
