/*
 * Static helpers for PrimitiveIterator.OfInt. They send remaining ints to an IntConsumer, or wrap
 * a generic Consumer in ConsumerToIntConsumer first, and they fetch the next value boxed.
 */
package com.smaato.sdk.core.util;

import java.util.function.IntConsumer;
import java.util.PrimitiveIterator;

import com.smaato.sdk.core.util.fi.Consumer;

public final class IntIterators {

    /**
     * Passes each remaining value of the iterator to the given consumer.
     */
    public static void forEach(final PrimitiveIterator.OfInt iterator, final IntConsumer intConsumer) {
        // Validated before iterating, so a null consumer throws even with no elements left.
        Objects.requireNonNull(intConsumer);
        while (iterator.hasNext()) {
            // nextInt keeps values unboxed on the way to the consumer.
            intConsumer.accept(iterator.nextInt());
        }
    }

    public static void forEachRemaining(final PrimitiveIterator.OfInt iterator, final Consumer consumer) {
        // An IntConsumer goes straight to the iterator without the boxing adapter. A null value
        // fails instanceof and is rejected by the null check below.
        if (consumer instanceof IntConsumer) {
            iterator.forEachRemaining((IntConsumer) consumer);
        } else {
            Objects.requireNonNull(consumer);
            // The adapter boxes each int for the generic consumer.
            iterator.forEachRemaining(new ConsumerToIntConsumer(consumer));
        }
    }

    // The action is expected to be an IntConsumer.
    public static void forEachRemainingObject(final PrimitiveIterator.OfInt iterator, final Object action) {
        // Any other type fails this cast with ClassCastException before iteration starts.
        iterator.forEachRemaining((IntConsumer) action);
    }

    public static Integer nextBoxed(final PrimitiveIterator.OfInt iterator) {
        // The int from nextInt is autoboxed to Integer.
        return iterator.nextInt();
    }

    public static Object nextObject(final PrimitiveIterator.OfInt iterator) {
        return iterator.next();
    }

}
