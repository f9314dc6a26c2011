/*
 * ListIterator whose cursor is a single position index: next reads get(position) and then
 * advances, while previous steps back and then reads. Calling next and then previous therefore
 * returns the same element twice. Subclasses supply only get.
 */
package com.quarilin.ads.embedded.guava.collect;

import com.yandex.mobile.ads.impl.py0;

import java.util.NoSuchElementException;

/**
 * A basic implementation of {@link java.util.ListIterator} for collections that supports
 * efficiently traversing to an arbitrary index in the list.
 */
public abstract class IndexedListIterator<E> extends BaseListIterator<E> {
  public final int size;
  public int position;

  public IndexedListIterator(int size, int position) {
    py0.b(position, size);
    this.size = size;
    this.position = position;
  }

  public abstract E get(int index);

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Post-increment: for size 3 at position 0, next returns get(0) and leaves position at 1.
    return get(position++);
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public final E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return get(--position);
  }

  @Override
  public final int previousIndex() {
    // Returns -1 at the start, as the ListIterator contract requires.
    return position - 1;
  }
}
