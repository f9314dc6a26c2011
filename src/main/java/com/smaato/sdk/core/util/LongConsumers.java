/*
 * Static helpers behind ChainedLongConsumer: andThen builds a two-step chain, and accept hands one
 * long to first and then to second.
 */
package com.smaato.sdk.core.util;

import java.util.function.LongConsumer;

public final class LongConsumers {

    /**
     * Returns a consumer that passes each value to {@code first}, then to {@code second}.
     */
    public static LongConsumer andThen(final LongConsumer first, final LongConsumer second) {
        // A null second fails here at build time, while a null first fails on the first accept.
        Objects.requireNonNull(second);
        return new ChainedLongConsumer(first, second);
    }

    public static void acceptBoth(final LongConsumer first, final LongConsumer second, final long value) {
        // Order is fixed, and an exception from first stops delivery to second.
        first.accept(value);
        second.accept(value);
    }

    public static void accept(final LongConsumer first, final LongConsumer second, final long value) {
        acceptBoth(first, second, value);
    }

}
