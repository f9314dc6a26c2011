/*
 * Int bit helpers: OR up to three values together, or keep only the low three bits or bit 0x20.
 */
package com.applovin.exoplayer2;

public final class o0OoOo0 {
  public static int OooO0O0(int flag1) {
    return OooO00o(flag1, 0, 0);
  }

  public static int OooO00o(int flags1, int flag2, int flag3) {
    return flags1 | flag2 | flag3;
  }

  public static int OooO0OO(int value) {
    return value & 0x7;
  }

  public static int OooO0Oo(int bits) {
    return bits & 0x20;
  }
}
