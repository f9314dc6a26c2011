/*
 * Static helpers for PrimitiveIterator.OfDouble. They feed remaining values to a DoubleConsumer,
 * or to a generic Consumer wrapped in ConsumerToDoubleConsumer, and they fetch the next value
 * boxed.
 */
package com.smaato.sdk.core.util;

import java.util.function.DoubleConsumer;
import java.util.PrimitiveIterator;

import com.smaato.sdk.core.util.fi.Consumer;

public final class DoubleIterators {

    /**
     * Passes each remaining value of the iterator to the given consumer.
     */
    public static void forEach(final PrimitiveIterator.OfDouble iterator, final DoubleConsumer doubleConsumer) {
        // Checked before the loop, so a null consumer fails even when the iterator is empty.
        Objects.requireNonNull(doubleConsumer);
        while (iterator.hasNext()) {
            // Each value is taken with nextDouble, so nothing is boxed on this path.
            doubleConsumer.accept(iterator.nextDouble());
        }
    }

    public static void forEachRemaining(final PrimitiveIterator.OfDouble iterator, final Consumer consumer) {
        // A DoubleConsumer is passed straight through and skips the boxing adapter. A null
        // consumer fails instanceof and reaches the null check in the else branch.
        if (consumer instanceof DoubleConsumer) {
            iterator.forEachRemaining((DoubleConsumer) consumer);
        } else {
            Objects.requireNonNull(consumer);
            // Each double is boxed before the generic consumer sees it.
            iterator.forEachRemaining(new ConsumerToDoubleConsumer(consumer));
        }
    }

    // The action is expected to be a DoubleConsumer.
    public static void forEachRemainingObject(final PrimitiveIterator.OfDouble iterator, final Object action) {
        // Any other type throws ClassCastException at this cast, before any element is consumed.
        iterator.forEachRemaining((DoubleConsumer) action);
    }

    public static Double nextBoxed(final PrimitiveIterator.OfDouble iterator) {
        // nextDouble is autoboxed to Double on return.
        return iterator.nextDouble();
    }

    public static Object nextObject(final PrimitiveIterator.OfDouble iterator) {
        return iterator.next();
    }

}
