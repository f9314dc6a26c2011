// Stand-in for the Yandex Mobile Ads SDK's obfuscated ExoPlayer CacheWriter: reads a DataSpec's
// URI over HTTP into the cache, reporting progress; b() stops it.
package com.yandex.mobile.ads.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class zh {
    public interface a_2 {
        void a(long contentLength, long bytesCached, long newBytesCached);
    }

    private final oh cache;
    private final up dataSpec;
    private final a_2 progressListener;
    private volatile boolean canceled;

    public zh(oh cache, up dataSpec, a_2 progressListener) {
        this.cache = cache;
        this.dataSpec = dataSpec;
        this.progressListener = progressListener;
    }

    public void a() throws IOException {
        String key = cache.h().a(dataSpec);
        File target = cache.file(key);
        File partial = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + dataSpec.uri);
            }
            long length = connection.getContentLengthLong();
            long cached = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (canceled) {
                        throw new InterruptedIOException("canceled");
                    }
                    out.write(buffer, 0, read);
                    cached += read;
                    if (progressListener != null) {
                        progressListener.a(length, cached, read);
                    }
                }
            }
            if (!partial.renameTo(target)) {
                throw new IOException("Cannot store " + target);
            }
        } finally {
            connection.disconnect();
            partial.delete();
        }
    }

    public void b() {
        canceled = true;
    }
}
