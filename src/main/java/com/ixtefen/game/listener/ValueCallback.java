package com.ixtefen.game.listener;

/** Generic callback for retrieving a value. */
public interface ValueCallback<T> {
  void onValue(T value);
}
