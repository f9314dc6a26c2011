/*
 * Abstract Comparator base with factories: natural() hands out the shared NaturalOrdering, from()
 * wraps plain comparators, and reverse() wraps this ordering in a ServiceStarter.
 */
package com.quarilin.ads.embedded.guava.collect;

import java.util.Comparator;

public abstract class Ordering<T> implements Comparator<T> {
  // Static factories
  @SuppressWarnings("unchecked")
  public static <C extends Comparable> Ordering<C> natural() {
    return (Ordering<C>) NaturalOrdering.INSTANCE;
  }

  @SuppressWarnings("unchecked")


  public static <T> Ordering<T> from(Comparator<T> comparator) {
    // An argument that is already an Ordering is returned as is, with no wrapper layer added.
    return (comparator instanceof Ordering)
        ? (Ordering<T>) comparator
        : new ComparatorOrdering<T>(comparator);
  }


  // Non-static factories

  public <S extends T> Ordering<S> reverse() {
    return new ServiceStarter<S>(this);
  }

  // Regular methods

  @Override
  public abstract int compare(T left, T right);
}
