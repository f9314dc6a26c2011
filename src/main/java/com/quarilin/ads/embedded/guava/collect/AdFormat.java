/*
 * Multimap builders: a Builder makes one multimap, a Supplier gives the backing map, and a
 * ListSupplier gives each key a new list sized for the expected values per key.
 */
package com.quarilin.ads.embedded.guava.collect;

import com.yandex.mobile.ads.impl.ec0;
import com.yandex.mobile.ads.impl.ke1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AdFormat {
  private AdFormat() {
  }

  public abstract static class Builder<K0, V0> {
    public abstract <K extends K0, V extends V0> ec0<K, V> build();
  }

  public interface Supplier {
    Map create();
  }

  public static final class ListSupplier<V> implements ke1<List<V>>, Serializable {
    private final int expectedValuesPerKey;

    public ListSupplier(int expectedValuesPerKey) {
      this.expectedValuesPerKey = expectedValuesPerKey;
    }

    @Override
    public List<V> get() {
      return new ArrayList<>(expectedValuesPerKey);
    }
  }
}
