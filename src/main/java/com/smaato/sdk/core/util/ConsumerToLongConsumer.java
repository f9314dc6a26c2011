/*
 * Adapts a generic Consumer to LongConsumer, passing each long to it as a boxed Long.
 */
package com.smaato.sdk.core.util;

import java.util.function.LongConsumer;

import com.smaato.sdk.core.util.fi.Consumer;

public final class ConsumerToLongConsumer implements LongConsumer {

    public final Consumer consumer;

    public ConsumerToLongConsumer(final Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(final long value) {
        // The raw Consumer takes Object, so every long is autoboxed here.
        consumer.accept(value);
    }

    @Override
    public LongConsumer andThen(final LongConsumer after) {
        // Builds a chain that runs the adapted consumer and then after.
        return LongConsumers.andThen(this, after);
    }

}
