/*
 * Chains two IntConsumer instances so one int reaches both in order; ChainedIntConsumer calls back
 * into accept, and into andThen when extended.
 */
package com.smaato.sdk.core.util;

import java.util.function.IntConsumer;

public final class IntConsumers {

    /**
     * Returns a consumer that passes each value to {@code first}, then to {@code second}.
     */
    public static IntConsumer andThen(final IntConsumer first, final IntConsumer second) {
        // Only second is checked here, so a null first fails only when the chain first receives a
        // value.
        Objects.requireNonNull(second);
        return new ChainedIntConsumer(first, second);
    }

    public static void acceptBoth(final IntConsumer first, final IntConsumer second, final int value) {
        // first runs before second, and an exception from first means second never sees the value.
        first.accept(value);
        second.accept(value);
    }

    public static void accept(final IntConsumer first, final IntConsumer second, final int value) {
        acceptBoth(first, second, value);
    }

}
