/*
 * Read-only random-access list; subclasses hold the elements in an array and expose its slice.
 */
package com.quarilin.ads.embedded.guava.collect;

import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class ImmutableList<E> extends AbstractList<E> implements RandomAccess {

    public abstract Object[] internalArray();

    public abstract int internalArrayStart();

    public abstract int internalArrayEnd();

    public abstract boolean isPartialView();

    /**
     * Copies the elements into target from index start on and returns the index after the last.
     */
    public int copyIntoArray(int start, Object[] target) {
        for (int i = 0; i < size(); i++) {
            target[start + i] = get(i);
        }
        return start + size();
    }
}
