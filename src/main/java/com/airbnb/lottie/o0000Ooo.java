/*
 * Logging callback with plain-message and message-plus-Throwable methods.
 */
package com.airbnb.lottie;

public interface o0000Ooo {

  void OooO00o(String message);

  void OooO0O0(String message, Throwable exception);

  void OooO0OO(String message, Throwable exception);

  void debug(String message);
}
