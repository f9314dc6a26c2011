/*
 * Adapts a generic Consumer to IntConsumer, passing each int to it as a boxed Integer.
 */
package com.smaato.sdk.core.util;

import java.util.function.IntConsumer;

import com.smaato.sdk.core.util.fi.Consumer;

public final class ConsumerToIntConsumer implements IntConsumer {

    public final Consumer consumer;

    public ConsumerToIntConsumer(final Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(final int value) {
        // Each int is autoboxed because the raw Consumer accepts Object.
        consumer.accept(value);
    }

    @Override
    public IntConsumer andThen(final IntConsumer after) {
        // The adapted consumer runs first, then after.
        return IntConsumers.andThen(this, after);
    }

}
