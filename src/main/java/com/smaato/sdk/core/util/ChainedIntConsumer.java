/*
 * An IntConsumer holding two consumers that each receive every int, first before second. Calling
 * andThen wraps the whole chain again as the first half of a new one.
 */
package com.smaato.sdk.core.util;

import java.util.function.IntConsumer;

public final class ChainedIntConsumer implements IntConsumer {

    public final IntConsumer first;
    public final IntConsumer second;

    public ChainedIntConsumer(final IntConsumer first, final IntConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(final int value) {
        // Delegates to IntConsumers, which calls first and then second.
        IntConsumers.accept(first, second, value);
    }

    @Override
    public IntConsumer andThen(final IntConsumer after) {
        // The chain so far becomes first, and after runs last.
        return IntConsumers.andThen(this, after);
    }

}
