// Stand-in for the Smaato SDK's Lists helper: a read-only list view whose elements are mapped
// from the source list when read.
package com.smaato.sdk.core.util.collections;

import com.smaato.sdk.core.util.fi.Function;

import java.util.AbstractList;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    public static <F, T> List<T> mapLazy(List<F> source, Function<? super F, ? extends T> function) {
        return new AbstractList<T>() {
            @Override
            public T get(int index) {
                return function.apply(source.get(index));
            }

            @Override
            public int size() {
                return source.size();
            }
        };
    }
}
