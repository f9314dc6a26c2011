/*
 * Narrows an Iterator to a ListIterator with an unchecked cast.
 */
package com.smaato.sdk.core.util.collections;

import java.util.Iterator;
import java.util.ListIterator;

public final class ListIterators {

    @SuppressWarnings("unchecked")
    public static <T> ListIterator<T> asListIterator(Iterator<T> iterator) {
        // A plain Iterator that is not a ListIterator throws ClassCastException here.
        return (ListIterator<T>) iterator;
    }
}
