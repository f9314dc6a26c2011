/*
 * The loopback proxy that players read videos through. prepare() opens a server socket on
 * 127.0.0.1; buildProxyUrl gives the local url of a video. A request is answered from the disk
 * cache: the bytes already there (from a preload) go out at once, and a DownloadTask fetches the
 * rest into the same file while the answer follows it. Range requests get 206 answers.
 */
package app.cache;

import android.net.Uri;
import android.text.TextUtils;

import app.cache.db.CacheDatabase;
import app.cache.db.CacheInfo;
import app.cache.storage.DiskCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ProxyUrlProvider {
    public static final ProxyUrlProvider INSTANCE = new ProxyUrlProvider();
    public static final long WAIT_MS = 200;

    public volatile DiskCache diskCache;
    public volatile CacheDatabase cacheDatabase;
    public volatile ServerSocket serverSocket;
    public volatile int port;
    public final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "video-proxy");
        thread.setDaemon(true);
        return thread;
    });
    public final AtomicInteger requests = new AtomicInteger();

    public static ProxyUrlProvider getInstance() {
        return INSTANCE;
    }

    public void setDiskCache(DiskCache diskCache) {
        this.diskCache = diskCache;
    }

    public void setCacheDatabase(CacheDatabase cacheDatabase) {
        this.cacheDatabase = cacheDatabase;
    }

    public synchronized void prepare() {
        if (serverSocket != null) {
            return;
        }
        try {
            final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            serverSocket = socket;
            port = socket.getLocalPort();
            executor.execute(() -> {
                while (!socket.isClosed()) {
                    try {
                        final Socket client = socket.accept();
                        executor.execute(() -> serve(client));
                    } catch (IOException e) {
                        break;
                    }
                }
            });
        } catch (IOException e) {
            serverSocket = null;
        }
    }

    /**
     * The local url of a video, or its first url when the proxy is not running.
     */
    public String buildProxyUrl(boolean https, boolean alternateKey, String key, String... urls) {
        if (urls == null || urls.length == 0) {
            return null;
        }
        if (serverSocket == null || diskCache == null || cacheDatabase == null || TextUtils.isEmpty(key)) {
            return urls[0];
        }
        Uri.Builder builder = new Uri.Builder().scheme("http").encodedAuthority("127.0.0.1:" + port)
                .path("/" + ProxyServer.keyOf(key)).appendQueryParameter("rk", key);
        for (String url : urls) {
            builder.appendQueryParameter("u", url);
        }
        return builder.build().toString();
    }

    /** Called as a proxied request is built. */
    public void beforeRequest() {
        requests.incrementAndGet();
    }

    public void afterRequestPrepared() {
    }

    public final void serve(Socket socket) {
        try (Socket client = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            long from = 0;
            List<HttpInfo.HttpHeader> headers = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    String name = line.substring(0, colon).trim();
                    String value = line.substring(colon + 1).trim();
                    headers.add(new HttpInfo.HttpHeader(name, value));
                    if ("Range".equalsIgnoreCase(name) && value.startsWith("bytes=")) {
                        String start = value.substring(6, value.indexOf('-') > 0 ? value.indexOf('-') : value.length());
                        try {
                            from = Long.parseLong(start.trim());
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            String[] parts = requestLine.split(" ");
            Uri uri = Uri.parse("http://127.0.0.1" + (parts.length > 1 ? parts[1] : "/"));
            String rawKey = uri.getQueryParameter("rk");
            List<String> urls = uri.getQueryParameters("u");
            OutputStream out = client.getOutputStream();
            if (TextUtils.isEmpty(rawKey) || urls.isEmpty() || diskCache == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            respond(rawKey, urls, headers, from, out);
        } catch (IOException ignored) {
        }
    }

    public final void respond(String rawKey, List<String> urls, List<HttpInfo.HttpHeader> headers, long from,
                              OutputStream out) throws IOException {
        String key = ProxyServer.keyOf(rawKey);
        diskCache.retain(key);
        final Object[] done = {Boolean.FALSE};
        DownloadTask task = null;
        try {
            File file = diskCache.getFile(key);
            CacheInfo info = cacheDatabase.query(key, 0);
            if (info == null || file.length() < info.contentLength) {
                ProxyServer.getInstance().cancel(rawKey);
                final DownloadTask download = new DownloadTask.Builder()
                        .setRawKey(rawKey)
                        .setKey(key)
                        .setCache(diskCache)
                        .setCacheDatabase(cacheDatabase)
                        .setUrlPool(new UrlRotator(new ArrayList<>(urls)))
                        .setHttpInfo(new HttpInfo(new HttpInfo.Params(0), headers))
                        .setRequestHeaders(headers)
                        .setListener(finished -> {
                            synchronized (finished.lock) {
                                done[0] = Boolean.TRUE;
                                finished.lock.notifyAll();
                            }
                        })
                        .build();
                task = download;
                executor.execute(download);
                while (info == null) {
                    synchronized (download.lock) {
                        if (done[0] == Boolean.TRUE) {
                            break;
                        }
                        try {
                            download.lock.wait(WAIT_MS);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                    info = cacheDatabase.query(key, 0);
                }
                if (info == null) {
                    info = cacheDatabase.query(key, 0);
                }
            }
            if (info == null || info.contentLength <= 0 || from >= info.contentLength) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            long total = info.contentLength;
            String type = TextUtils.isEmpty(info.extra) ? "video/mp4" : info.extra;
            StringBuilder head = new StringBuilder();
            head.append(from > 0 ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
            head.append("Content-Type: ").append(type).append("\r\n");
            head.append("Accept-Ranges: bytes\r\n");
            head.append("Content-Length: ").append(total - from).append("\r\n");
            if (from > 0) {
                head.append(String.format(Locale.US, "Content-Range: bytes %d-%d/%d\r\n", from, total - 1, total));
            }
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            stream(file, from, total, task, done, out);
            out.flush();
        } finally {
            if (task != null) {
                task.cancel();
            }
            diskCache.release(key);
        }
    }

    /**
     * Copies the file from `from` to `total`, waiting for the download while it is behind.
     */
    public final void stream(File file, long from, long total, DownloadTask task, Object[] done, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long position = from;
        while (position < total) {
            long available = file.length();
            if (available > position) {
                try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                    raf.seek(position);
                    int count = raf.read(buffer, 0, (int) Math.min(buffer.length, Math.min(available, total) - position));
                    if (count > 0) {
                        out.write(buffer, 0, count);
                        position += count;
                    }
                }
                continue;
            }
            if (task == null) {
                break;
            }
            synchronized (task.lock) {
                if (done[0] == Boolean.TRUE && file.length() <= position) {
                    break;
                }
                try {
                    task.lock.wait(WAIT_MS);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }
}
