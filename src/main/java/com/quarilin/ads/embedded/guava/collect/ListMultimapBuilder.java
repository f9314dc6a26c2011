/*
 * Builds FactoryMultimap instances whose backing map comes from the supplied factory and whose
 * per-key lists come from a ListSupplier constructed with size 2.
 */
package com.quarilin.ads.embedded.guava.collect;

import com.yandex.mobile.ads.impl.ec0;

import java.util.Map;

public final class ListMultimapBuilder
    extends AdFormat.Builder<Object, Object> {
  public final AdFormat.Supplier factory;
  public final int size;

  public ListMultimapBuilder(AdFormat.Supplier supplier) {
    factory = supplier;
    size = 2;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final <K, V> ec0<K, V> build() {
    Map backingMap = factory.create();

    AdFormat.ListSupplier<V> s =
        new AdFormat.ListSupplier<V>(size);

    return new com.quarilin.ads.embedded.guava.collect.FactoryMultimap<K, V>(backingMap, s);
  }
}
