/*
 * Memory cache of encoded image bytes by key.
 */
package app.image;

public interface ResourceCache {
    boolean put(String key, byte[] value);

    byte[] get(String key);
}
