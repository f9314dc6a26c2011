/*
 * Single-method callback that receives one OooOOO0 value through OooO00o.
 */
package com.airbnb.lottie;

public interface o0000 {
  void OooO00o(LottieComposition composition);
}
