/*
 * Singleton ordering that compares Comparable values with compareTo and rejects null on either
 * side with NullPointerException; reverse returns the ReverseNaturalOrdering singleton.
 */
package com.quarilin.ads.embedded.guava.collect;

import java.io.Serializable;
import java.util.Objects;

// Ordering that uses the natural order of its Comparable elements.
@SuppressWarnings("unchecked")
public final class NaturalOrdering extends Ordering<Comparable>
    implements Serializable {
  public static final NaturalOrdering INSTANCE = new NaturalOrdering();

  /**
   * Deserialization replaces any copy that is read with INSTANCE, so only one instance exists and
   * identity comparisons keep working.
   */
  private Object readResolve() {
    return INSTANCE;
  }

  @Override
  public <S extends Comparable> Ordering<S> reverse() {
    return (Ordering<S>) ReverseNaturalOrdering.INSTANCE;
  }

  @Override
  public int compare(Comparable left, Comparable right) {
    Objects.requireNonNull(left);
    Objects.requireNonNull(right);
    return left.compareTo(right);
  }

  @Override
  public String toString() {
    return "Ordering.natural()";
  }

  private static final long serialVersionUID = 0;
}
