/*
 * Iterator whose remove is not supported; the base of the read-only iterators here.
 */
package com.quarilin.ads.embedded.guava.collect;

import java.util.Iterator;

public abstract class BaseIterator<E> implements Iterator<E> {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
