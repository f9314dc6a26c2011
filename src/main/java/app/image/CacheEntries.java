/*
 * Whether a store holds an entry for a key.
 */
package app.image;

public interface CacheEntries {
    boolean contains(String key);
}
