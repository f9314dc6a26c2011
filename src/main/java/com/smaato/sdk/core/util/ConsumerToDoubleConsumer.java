/*
 * Adapts a generic Consumer to DoubleConsumer, passing each double to it as a boxed Double.
 */
package com.smaato.sdk.core.util;

import java.util.function.DoubleConsumer;

import com.smaato.sdk.core.util.fi.Consumer;

public final class ConsumerToDoubleConsumer implements DoubleConsumer {

    public final Consumer consumer;

    public ConsumerToDoubleConsumer(final Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(final double value) {
        // The raw Consumer takes an Object, so the double is autoboxed for every call.
        consumer.accept(value);
    }

    @Override
    public DoubleConsumer andThen(final DoubleConsumer after) {
        // The chain built here runs the adapted consumer before after.
        return DoubleConsumers.andThen(this, after);
    }

}
