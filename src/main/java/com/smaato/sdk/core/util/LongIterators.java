/*
 * Static helpers for PrimitiveIterator.OfLong. They deliver remaining longs to a LongConsumer, or
 * to a generic Consumer through ConsumerToLongConsumer, and they return the next value boxed.
 */
package com.smaato.sdk.core.util;

import java.util.function.LongConsumer;
import java.util.PrimitiveIterator;

import com.smaato.sdk.core.util.fi.Consumer;

public final class LongIterators {

    /**
     * Passes each remaining value of the iterator to the given consumer.
     */
    public static void forEach(final PrimitiveIterator.OfLong iterator, final LongConsumer longConsumer) {
        // Checked before the loop, so a null consumer fails even if no values remain.
        Objects.requireNonNull(longConsumer);
        while (iterator.hasNext()) {
            // nextLong keeps each value primitive on this path.
            longConsumer.accept(iterator.nextLong());
        }
    }

    public static void forEachRemaining(final PrimitiveIterator.OfLong iterator, final Consumer consumer) {
        // A LongConsumer goes through directly, with no boxing. A null consumer is not an
        // instance, so it falls to the null check in the else branch.
        if (consumer instanceof LongConsumer) {
            iterator.forEachRemaining((LongConsumer) consumer);
        } else {
            Objects.requireNonNull(consumer);
            // Through the adapter each long is boxed before the generic consumer gets it.
            iterator.forEachRemaining(new ConsumerToLongConsumer(consumer));
        }
    }

    // The action is expected to be a LongConsumer.
    public static void forEachRemainingObject(final PrimitiveIterator.OfLong iterator, final Object action) {
        // Anything else throws ClassCastException here, before any value is taken.
        iterator.forEachRemaining((LongConsumer) action);
    }

    public static Long nextBoxed(final PrimitiveIterator.OfLong iterator) {
        // nextLong is autoboxed to Long on return.
        return iterator.nextLong();
    }

    public static Object nextObject(final PrimitiveIterator.OfLong iterator) {
        return iterator.next();
    }

}
