/*
 * The reverse of an Ordering (Ordering.reverse builds it): it compares with the arguments swapped,
 * and reversing it again gives the forward ordering back.
 */
package com.quarilin.ads.embedded.guava.collect;

import java.io.Serializable;
import java.util.Objects;

public final class ServiceStarter<T> extends Ordering<T> implements Serializable {

    public final Ordering<? super T> forwardOrder;

    public ServiceStarter(Ordering<? super T> forwardOrder) {
        this.forwardOrder = Objects.requireNonNull(forwardOrder);
    }

    @Override
    public int compare(T left, T right) {
        return forwardOrder.compare(right, left);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <S extends T> Ordering<S> reverse() {
        return (Ordering<S>) forwardOrder;
    }

    private static final long serialVersionUID = 0;
}
