/*
 * A LongConsumer that delivers each long to first and then second. Repeated andThen calls nest
 * chains so the consumers run in the order they were added.
 */
package com.smaato.sdk.core.util;

import java.util.function.LongConsumer;

public final class ChainedLongConsumer implements LongConsumer {

    public final LongConsumer first;
    public final LongConsumer second;

    public ChainedLongConsumer(final LongConsumer first, final LongConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(final long value) {
        // Goes through LongConsumers so the ordering rule lives in one place.
        LongConsumers.accept(first, second, value);
    }

    @Override
    public LongConsumer andThen(final LongConsumer after) {
        // Wraps this chain as first, so after runs last.
        return LongConsumers.andThen(this, after);
    }

}
