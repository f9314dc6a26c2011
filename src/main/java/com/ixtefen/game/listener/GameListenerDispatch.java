/*
 * Static dispatch entry points aimed at an OnGameListener: one takes a result of country code,
 * view type, token and name, and the other takes a text message.
 */
package com.ixtefen.game.listener;

public final class GameListenerDispatch {

  public static void dispatchResult(
      OnGameListener gameListener, String countryCode, String appViewType, String token, String name) {}

  public static void dispatchMessage(OnGameListener gameListener, String message) {}
}
