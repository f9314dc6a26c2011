/*
 * Extends ConvertingIterator with backward movement and index queries over a ListIterator.
 * Elements are converted on the way out, and writes are refused.
 */
package com.smaato.sdk.core.util.collections;

import java.util.ListIterator;

public abstract class ConvertingListIterator<F, T> extends ConvertingIterator<F, T> implements ListIterator<T> {

    /**
     * The constructor takes a ListIterator, which is what lets delegate() cast the stored iterator
     * back safely.
     */
    public ConvertingListIterator(final ListIterator<? extends F> iterator) {
        super(iterator);
    }

    public final ListIterator<? extends F> delegate() {
        // The inherited field holds the same ListIterator passed to the constructor, so the cast
        // succeeds.
        return ListIterators.asListIterator(iterator);
    }

    @Override
    public void add(final T o) {
        // Only F-to-T conversion exists, so a T cannot be inserted into the underlying iterator.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return delegate().hasPrevious();
    }

    @Override
    public final int nextIndex() {
        // Indices pass through unchanged because each source element maps to exactly one converted
        // element.
        return delegate().nextIndex();
    }

    @Override
    public final T previous() {
        // previous converts with the same convert used by next.
        return convert(delegate().previous());
    }

    @Override
    public final int previousIndex() {
        return delegate().previousIndex();
    }

    @Override
    public void set(final T o) {
        // Refused for the same reason as add: T cannot be turned back into F.
        throw new UnsupportedOperationException();
    }

}
