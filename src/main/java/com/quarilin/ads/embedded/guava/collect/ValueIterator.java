/*
 * Iterates over every value of an AbstractMapBasedMultimap and discards the key that Itr supplies
 * with each entry.
 */
package com.quarilin.ads.embedded.guava.collect;

public final class ValueIterator
    extends AbstractMapBasedMultimap<Object, Object>.Itr<Object> {

  public ValueIterator(AbstractMapBasedMultimap<Object, Object> multimap) {
    // The qualified super call binds this inner-class iterator to the given multimap instance.
    multimap.super();
  }

  @Override
  public final Object output(Object key, Object value) {
    return value;
  }
}
