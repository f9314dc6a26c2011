/*
 * List iterator that cannot change the list: set and add are not supported.
 */
package com.quarilin.ads.embedded.guava.collect;

import java.util.ListIterator;

public abstract class BaseListIterator<E> extends BaseIterator<E> implements ListIterator<E> {

    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }
}
