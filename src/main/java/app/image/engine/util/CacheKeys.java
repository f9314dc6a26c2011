/*
 * Cache key of an image url: the MD5 hex of the url.
 */
package app.image.engine.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CacheKeys {

    public static String toKey(String uri) {
        if (uri == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(uri.hashCode());
        }
    }
}
