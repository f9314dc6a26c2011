/*
 * Helpers of the video cache: range headers, response checks, content length and the stored
 * response head.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.cache.db.CacheDatabase;
import app.cache.db.CacheInfo;
import app.cache.net.HttpResponse;

import java.io.Closeable;

public class ProxyUtils {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * "bytes=from-" or, with a maximum length, "bytes=from-(maxLength-1)"; null for the whole file.
     */
    public static String buildRangeHeader(int from, int maxLength) {
        if (from <= 0 && maxLength <= 0) {
            return null;
        }
        return maxLength > 0 ? "bytes=" + from + "-" + (maxLength - 1) : "bytes=" + from + "-";
    }

    /**
     * Null when the response can be cached, else what is wrong with it.
     */
    public static String checkResponse(HttpResponse response, boolean checkType, boolean allowPartial) {
        if (response == null) {
            return "response null";
        }
        int code = response.getCode();
        if (code != 200 && !(allowPartial && code == 206)) {
            return "response code: " + code;
        }
        if (checkType) {
            String type = response.getHeader("Content-Type");
            if (type != null && !type.startsWith("video/") && !type.startsWith("audio/")
                    && !type.startsWith("application/octet-stream") && !type.startsWith("binary/octet-stream")) {
                return "Content-Type: " + type;
            }
        }
        return null;
    }

    /**
     * The full length of the resource: the total of Content-Range for a partial answer, else
     * Content-Length; -1 when unknown.
     */
    public static int getContentLength(HttpResponse response) {
        String range = response.getHeader("Content-Range");
        if (response.getCode() == 206 && range != null) {
            int slash = range.lastIndexOf('/');
            if (slash >= 0) {
                try {
                    return Integer.parseInt(range.substring(slash + 1).trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        String length = response.getHeader("Content-Length");
        try {
            return TextUtils.isEmpty(length) ? -1 : Integer.parseInt(length.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void saveCacheInfo(HttpResponse response, CacheDatabase db, String key, int connectionType) {
        if (db.query(key, connectionType) != null) {
            return;
        }
        int length = getContentLength(response);
        if (length <= 0) {
            return;
        }
        String type = response.getHeader("Content-Type");
        db.insert(new CacheInfo(key, connectionType, length, type == null ? "" : type));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
