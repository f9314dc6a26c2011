/*
 * Map.Entry base in which subclasses supply getKey and getValue, while equality, hashing and
 * printing follow the Map.Entry contract. An entry therefore equals any other Map.Entry that has
 * an equal key and value.
 */
package com.quarilin.ads.embedded.guava.collect;

import com.yandex.mobile.ads.impl.cu0;

import java.util.Map;

/**
 * Implementation of {@code Map.Entry} with basic implementations of
 * {@code equals} and {@code hashCode}.
 */
public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {

  @Override
  public abstract K getKey();

  @Override
  public abstract V getValue();

  @Override
  public final boolean equals(Object object) {
    if (object instanceof Map.Entry) {
      Map.Entry that = (Map.Entry) object;
      return cu0.a(this.getKey(), that.getKey())
          && cu0.a(this.getValue(), that.getValue());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    K k = getKey();
    V v = getValue();
    // XOR of the key and value hashes, with null counted as 0; for example, key hash 5 and value
    // hash 3 give 6.
    return ((k == null) ? 0 : k.hashCode())
        ^ ((v == null) ? 0 : v.hashCode());
  }

  /**
   * Returns a string representation of the form <code>{key}={value}</code>.
   */
  @Override
  public final String toString() {
    return getKey() + "=" + getValue();
  }
}
