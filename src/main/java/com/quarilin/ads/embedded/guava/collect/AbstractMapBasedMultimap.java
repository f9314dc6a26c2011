/*
 * Multimap base over a backing map from each key to its collection of values. Subclasses give the
 * collection a new key starts with; Itr walks every key-value pair and lets a subclass choose what
 * each step yields.
 */
package com.quarilin.ads.embedded.guava.collect;

import com.yandex.mobile.ads.impl.ec0;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractMapBasedMultimap<K, V> implements ec0<K, V>, Serializable {
  private transient Map<K, Collection<V>> map;

  public AbstractMapBasedMultimap(Map<K, Collection<V>> map) {
    this.map = map;
  }

  public abstract Collection<V> createCollection();

  final void setMap(Map<K, Collection<V>> map) {
    this.map = map;
  }

  final Map<K, Collection<V>> backingMap() {
    return map;
  }

  @Override
  public boolean put(K key, V value) {
    Collection<V> collection = map.get(key);
    if (collection == null) {
      collection = createCollection();
      if (!collection.add(value)) {
        return false;
      }
      map.put(key, collection);
      return true;
    }
    return collection.add(value);
  }

  @Override
  public Map<K, Collection<V>> a() {
    return map;
  }

  @Override
  public boolean equals(Object object) {
    return object == this || (object instanceof ec0 && map.equals(((ec0<?, ?>) object).a()));
  }

  @Override
  public int hashCode() {
    return map.hashCode();
  }

  public abstract class Itr<T> implements Iterator<T> {
    private final Iterator<Map.Entry<K, Collection<V>>> keyIterator = map.entrySet().iterator();
    private K key;
    private Collection<V> collection;
    private Iterator<V> valueIterator = Collections.emptyIterator();

    public abstract T output(K key, V value);

    @Override
    public boolean hasNext() {
      return keyIterator.hasNext() || valueIterator.hasNext();
    }

    @Override
    public T next() {
      if (!valueIterator.hasNext()) {
        Map.Entry<K, Collection<V>> entry = keyIterator.next();
        key = entry.getKey();
        collection = entry.getValue();
        valueIterator = collection.iterator();
      }
      return output(key, valueIterator.next());
    }

    @Override
    public void remove() {
      valueIterator.remove();
      if (collection.isEmpty()) {
        keyIterator.remove();
      }
    }
  }
}
