/*
 * Generic callback that delivers one result value of type T.
 */
package com.airbnb.lottie;

/**
 * Interface for a result listener.
 */
public interface o00000OO<T> {
  void onResult(T result);
}
