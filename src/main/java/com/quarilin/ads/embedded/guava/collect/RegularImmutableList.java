/*
 * Immutable list over an Object array where only the first size slots count. get checks the index
 * against size and rejects null slots. The internal array accessors expose the array with start 0
 * and end size, so callers can copy from it directly.
 */
package com.quarilin.ads.embedded.guava.collect;

import com.yandex.mobile.ads.impl.py0;

import java.util.Objects;

/** Implementation of {@link ImmutableList} backed by a simple array. */
@SuppressWarnings("serial")
public final class RegularImmutableList<E> extends ImmutableList<E> {
  /**
   * Shared empty list backed by a zero-length array.
   */
  public static final ImmutableList<Object> EMPTY = new RegularImmutableList<Object>(0, new Object[0]);

  public final transient Object[] array;
  public final transient int size;

  public RegularImmutableList(int size, Object[] array) {
    this.array = array;
    this.size = size;
  }

  @Override
  public int size() {
    return size;
  }

  @SuppressWarnings("unchecked")
  @Override
  public E get(int index) {
    py0.a(index, size);
    Object element = array[index];
    Objects.requireNonNull(element);
    return (E) element;
  }

  @Override
  public Object[] internalArray() {
    return array;
  }

  @Override
  public int internalArrayEnd() {
    return size;
  }

  @Override
  public int internalArrayStart() {
    return 0;
  }

  @Override
  public boolean isPartialView() {
    return false;
  }

  @Override
  public int copyIntoArray(int start, Object[] target) {
    // Copies exactly size elements into target starting at index start; for size 3 and start 2,
    // slots 2 to 4 are filled and 5 is returned.
    System.arraycopy(array, 0, target, start, size);
    return start + size;
  }
}
