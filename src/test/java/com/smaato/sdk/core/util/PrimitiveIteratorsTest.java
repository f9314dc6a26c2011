package com.smaato.sdk.core.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.stream.IntStream;
import java.util.stream.LongStream;

import org.junit.Test;

public class PrimitiveIteratorsTest {

    @Test
    public void iteratorsFeedChainedAndAdaptedConsumers() {
        List<Object> seen = new ArrayList<>();
        IntConsumer chained = IntConsumers.andThen(v -> seen.add("a" + v), v -> seen.add("b" + v));
        IntIterators.forEach(IntStream.of(1, 2).iterator(), chained);
        assertEquals(Arrays.asList("a1", "b1", "a2", "b2"), seen);

        seen.clear();
        LongIterators.forEachRemaining(LongStream.of(7L, 8L).iterator(), seen::add);
        assertEquals(Arrays.asList(7L, 8L), seen);

        seen.clear();
        com.smaato.sdk.core.util.fi.Consumer<Object> boxed = seen::add;
        DoubleIterators.forEachRemaining(java.util.stream.DoubleStream.of(1.5, 2.5).iterator(), boxed);
        assertEquals(Arrays.asList(1.5, 2.5), seen);
        assertEquals(Integer.valueOf(3), IntIterators.nextBoxed(IntStream.of(3).iterator()));
        assertEquals(new NullablePair<>(null, "x"), new NullablePair<>(null, "x"));
    }
}
