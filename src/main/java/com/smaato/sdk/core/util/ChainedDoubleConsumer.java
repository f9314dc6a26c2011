/*
 * A DoubleConsumer that forwards each double to first and then second. Its andThen nests this
 * chain as the new first, so consumers run in the order they were added.
 */
package com.smaato.sdk.core.util;

import java.util.function.DoubleConsumer;

public final class ChainedDoubleConsumer implements DoubleConsumer {

    public final DoubleConsumer first;
    public final DoubleConsumer second;

    public ChainedDoubleConsumer(final DoubleConsumer first, final DoubleConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(final double value) {
        // Routed through DoubleConsumers so every chained type shares one ordering rule.
        DoubleConsumers.accept(first, second, value);
    }

    @Override
    public DoubleConsumer andThen(final DoubleConsumer after) {
        // a.andThen(b).andThen(c) becomes ((a, b), c), which runs a, b and then c.
        return DoubleConsumers.andThen(this, after);
    }

}
