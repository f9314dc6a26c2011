/*
 * Multimap over a caller-given map that creates each key's value list through a stored factory.
 * The factory is transient, so custom serialization writes it and the backing map explicitly after
 * the default fields, and readObject reads them back in the same order.
 */
package com.quarilin.ads.embedded.guava.collect;

import com.yandex.mobile.ads.impl.ke1;
import com.yandex.mobile.ads.impl.py0;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial") // Uses writeObject and readObject methods.
public final class FactoryMultimap<K, V>
    extends MapBasedMultimap<K, V> {
  public transient ke1<? extends List<V>> factory;

  @SuppressWarnings("unchecked")
  public FactoryMultimap(
      Map<K, Collection<V>> map,
      ke1<? extends List<V>> factory) {
    super(map);
    this.factory = py0.a(factory);
  }

  @Override
  public final java.util.Collection<V> createCollection() {
    return factory.get();
  }

  @SuppressWarnings("unchecked")
  private void readObject(ObjectInputStream stream)
      throws IOException, ClassNotFoundException {
    stream.defaultReadObject();
    // The read order must match writeObject: the factory first, then the map.
    factory = (ke1<? extends List<V>>) stream.readObject();
    setMap((Map<K, Collection<V>>) stream.readObject());
  }

  private void writeObject(ObjectOutputStream stream) throws IOException {
    stream.defaultWriteObject();
    stream.writeObject(factory);
    stream.writeObject(backingMap());
  }

  private static final long serialVersionUID = 0;
}
