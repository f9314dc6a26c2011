// Stand-in for the Smaato SDK's Sets helper: the elements of a collection that pass a test.
package com.smaato.sdk.core.util.collections;

import com.smaato.sdk.core.util.fi.Predicate;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class Sets {
    private Sets() {
    }

    public static <T> Set<T> retainToSet(Collection<T> source, Predicate<? super T> predicate) {
        Set<T> result = new HashSet<>();
        for (T item : source) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
