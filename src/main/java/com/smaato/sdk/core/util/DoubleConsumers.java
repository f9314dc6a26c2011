/*
 * Static helpers behind ChainedDoubleConsumer: andThen builds a chain, and accept delivers one
 * double to both consumers in order.
 */
package com.smaato.sdk.core.util;

import java.util.function.DoubleConsumer;

public final class DoubleConsumers {

    /**
     * Returns a consumer that passes each value to {@code first}, then to {@code second}.
     */
    public static DoubleConsumer andThen(final DoubleConsumer first, final DoubleConsumer second) {
        // Only second is checked up front; a null first throws only when a value is delivered.
        Objects.requireNonNull(second);
        return new ChainedDoubleConsumer(first, second);
    }

    public static void acceptBoth(final DoubleConsumer first, final DoubleConsumer second, final double value) {
        // If first throws, second is skipped for that value.
        first.accept(value);
        second.accept(value);
    }

    public static void accept(final DoubleConsumer first, final DoubleConsumer second, final double value) {
        acceptBoth(first, second, value);
    }

}
