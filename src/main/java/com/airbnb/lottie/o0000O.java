package com.airbnb.lottie;

/**
 * Rendering mode whose OooO00o decides whether to render in software.
 */
public enum o0000O {

  /**
   * Detects which renderer to use based on the platform and animation.
   */
  AUTOMATIC,
  /**
   * Always uses hardware rendering.
   */
  HARDWARE,
  /**
   * Always uses software rendering.
   */
  SOFTWARE;

  /**
   * Returns whether software rendering should be used.
   */
  public boolean OooO00o(int sdkInt, boolean hasDashPattern, int maskAndMatteCount) {
    // AUTOMATIC checks in order. A dash pattern below SDK 28 gives true; otherwise more than 4
    // masks or mattes gives true; otherwise the answer is SDK 25 or lower. Example: SDK 27, no
    // dash, 5 masks gives true; SDK 28, no dash, 3 masks gives false.
    switch (this) {
      case AUTOMATIC:
        if (hasDashPattern && sdkInt < 28) {
          return true;
        }

        if (maskAndMatteCount > 4) {
          return true;
        }

        return sdkInt <= 25;
      case SOFTWARE:
        return true;
      case HARDWARE:
        return false;
    }
    return true;
  }
}
