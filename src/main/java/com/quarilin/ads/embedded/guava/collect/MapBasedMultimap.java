/*
 * Abstract multimap that makes put, a and equals final by delegating straight to
 * AbstractMapBasedMultimap, so subclasses such as FactoryMultimap cannot override them.
 */
package com.quarilin.ads.embedded.guava.collect;

import com.yandex.mobile.ads.impl.ec0;

import java.util.Collection;
import java.util.Map;

public abstract class MapBasedMultimap<K, V>
    extends AbstractMapBasedMultimap<K, V>
    implements ec0<K, V> {
  public MapBasedMultimap(Map<K, Collection<V>> map) {
    super(map);
  }

  @Override
  public final boolean put(K key, V value) {
    return super.put(key, value);
  }

  @Override
  public final Map<K, Collection<V>> a() {
    return super.a();
  }

  @Override
  public final boolean equals(Object object) {
    return super.equals(object);
  }


  private static final long serialVersionUID = 6588350623831699109L;
}
