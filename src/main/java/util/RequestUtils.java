package util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

/** Helpers of the request library (mellevia.BaseRequest). */
public final class RequestUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RequestUtils() {
    }

    /** A request's tag: its owner's class and identity. */
    public static String toTag(Object tag) {
        if (tag == null) {
            return null;
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        return tag.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(tag));
    }

    /** A request whose API class holds a file or stream field goes as multipart. */
    public static boolean isMultipart(List<Field> fields) {
        for (Field field : fields) {
            Class<?> type = field.getType();
            if (File.class.isAssignableFrom(type) || InputStream.class.isAssignableFrom(type)) {
                return true;
            }
        }
        return false;
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** Header names and values as URL-encoded UTF-8 (OkHttp takes ASCII only). */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
