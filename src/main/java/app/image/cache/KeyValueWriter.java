/*
 * Adds an entry or removes one, both given key and value.
 */
package app.image.cache;

public interface KeyValueWriter<K, V> {

    void put(K key, V value);

    void remove(K key, V value);
}
