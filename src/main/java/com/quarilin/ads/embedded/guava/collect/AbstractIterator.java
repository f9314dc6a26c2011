/*
 * Iterator skeleton that computes elements lazily through computeNext and caches one element
 * between hasNext and next. A small state machine drives it. NOT_READY triggers a compute, READY
 * means next holds an unreturned element, DONE ends iteration, and FAILED marks an iterator whose
 * computeNext threw. Subclasses signal the end by calling setDone instead of returning a sentinel
 * value.
 */
package com.quarilin.ads.embedded.guava.collect;

import java.util.NoSuchElementException;

/**
 * This class provides a skeletal implementation of the {@link java.util.Iterator}
 * interface, to make this interface easier to implement for certain types of
 * data sources.
 */
public abstract class AbstractIterator<T> extends BaseIterator<T> {
  /**
   * Starts as NOT_READY so the first hasNext or next call computes the first element.
   */
  public State state = State.NOT_READY;

  public enum State {
    /** We have computed the next element and haven't returned it yet. */
    READY,

    /** We haven't yet computed or have already returned the element. */
    NOT_READY,

    /** We have reached the end of the data and are finished. */
    DONE,

    /** We've suffered an exception and are kaput. */
    FAILED,
  }

  public T next;

  /**
   * Returns the next element. <b>Note:</b> the implementation must call {@link
   * #setDone()} when there are no elements left in the iteration. Failure to
   * do so could result in an infinite loop.
   *
   * <p>The initial invocation of {@linkplain #hasNext()} or {@linkplain
   * #next()} calls this method, as does the first invocation of {@code
   * hasNext} or {@code next} following each successful call to {@code next}.
   * Once the implementation either invokes {@code setDone} or throws an
   * exception, {@code computeNext} is guaranteed to never be called again.
   *
   * <p>If this method throws an exception, it will propagate outward to the
   * {@code hasNext} or {@code next} invocation that invoked this method. Any
   * further attempts to use the iterator will result in an {@link
   * IllegalStateException}.
   *
   * <p>The implementation of this method may not invoke the {@code hasNext}
   * or {@code next} methods on this instance; if it does, an
   * {@code IllegalStateException} will result.
   *
   * @return the next element if there was one. If {@code setDone} was called
   *     during execution, the return value will be ignored.
   * @throws RuntimeException if any unrecoverable error happens. This
   *     exception will propagate outward to the {@code hasNext()} or {@code
   *     next()} invocation that invoked this method. Any
   *     further attempts to use the iterator will result in an {@link
   *     IllegalStateException}
   */
  public abstract T computeNext();

  /**
   * Implementations of {@link #computeNext} <b>must</b> call this method when
   * there are no elements left in the iteration.
   */
  public final void setDone() {
    state = State.DONE;
  }

  @Override
  public final boolean hasNext() {
    // An earlier computeNext threw while the state was FAILED, so any further use of the iterator
    // is refused.
    if (state == State.FAILED) {
      throw new IllegalStateException();
    }
    switch (state) {
      case DONE:
        return false;
      case READY:
        return true;
      case NOT_READY:
        // continue
    }
    return tryToComputeNext();
  }

  private boolean tryToComputeNext() {
    // State is set to FAILED before calling out, so if computeNext throws, the state stays FAILED;
    // it also makes a reentrant hasNext from inside computeNext throw IllegalStateException.
    state = State.FAILED; // temporary pessimism
    next = computeNext();
    // A setDone call during computeNext turns the state to DONE, and the value it returned is then
    // ignored.
    if (state != State.DONE) {
      state = State.READY;
      return true;
    }
    return false;
  }

  @Override
  public final T next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    state = State.NOT_READY;
    T result = next;
    // Clearing the cached reference lets the returned element be garbage-collected once the caller
    // drops it.
    next = null;
    return result;
  }

}
