/*
 * Callback contract for the open, close, load and failure events of an ad.
 */
package com.ixtefen.game.listener;

public interface ActionCallbacks {
  void onAdOpened();
  void onAdClosed();
  void onAdLoaded();
  void onAdFailed();
}
