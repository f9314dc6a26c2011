/*
 * The reverse of the natural ordering; reversing it gives NaturalOrdering back.
 */
package com.quarilin.ads.embedded.guava.collect;

import java.io.Serializable;
import java.util.Objects;

@SuppressWarnings("unchecked")
public final class ReverseNaturalOrdering extends Ordering<Comparable> implements Serializable {

    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    @Override
    public int compare(Comparable left, Comparable right) {
        Objects.requireNonNull(left);
        return right.compareTo(left);
    }

    @Override
    public <S extends Comparable> Ordering<S> reverse() {
        return (Ordering<S>) NaturalOrdering.INSTANCE;
    }

    private Object readResolve() {
        return INSTANCE;
    }

    private static final long serialVersionUID = 0;
}
