/*
 * An Ordering that compares through a plain Comparator.
 */
package com.quarilin.ads.embedded.guava.collect;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

public final class ComparatorOrdering<T> extends Ordering<T> implements Serializable {

    public final Comparator<T> comparator;

    public ComparatorOrdering(Comparator<T> comparator) {
        this.comparator = Objects.requireNonNull(comparator);
    }

    @Override
    public int compare(T left, T right) {
        return comparator.compare(left, right);
    }

    private static final long serialVersionUID = 0;
}
