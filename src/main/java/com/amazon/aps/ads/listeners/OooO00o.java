/*
 * Holds four static methods that each take an ApsAdListener and an ApsAd; every body is empty, so
 * a call returns at once and reads neither argument, null included.
 */
package com.amazon.aps.ads.listeners;

import com.amazon.aps.ads.ApsAd;

public final class OooO00o {

  public static void OooO00o(final ApsAdListener listener, final ApsAd ad) {}

  public static void OooO0O0(final ApsAdListener listener, final ApsAd ad) {}

  public static void OooO0OO(final ApsAdListener listener, final ApsAd ad) {}

  public static void OooO0Oo(final ApsAdListener listener, final ApsAd ad) {}
}
