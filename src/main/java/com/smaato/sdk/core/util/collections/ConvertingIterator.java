/*
 * An Iterator that converts each element from F to T as it is read, through the subclass's
 * convert, while hasNext and remove go straight to the wrapped iterator.
 */
package com.smaato.sdk.core.util.collections;

import com.smaato.sdk.core.util.Objects;

import java.util.Iterator;

public abstract class ConvertingIterator<F, T> implements Iterator<T> {

    public final Iterator<? extends F> iterator;

    public ConvertingIterator(final Iterator<? extends F> iterator) {
        // Rejects null at construction, so later calls never need to check.
        this.iterator = Objects.requireNonNull(iterator);
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final T next() {
        // Conversion is lazy: convert runs once per next call, on that element only.
        return convert(iterator.next());
    }

    @Override
    public final void remove() {
        // Removes the source element last returned, which corresponds to the converted element.
        iterator.remove();
    }

    public abstract T convert(F object);

}
