/*
 * Holds the integer resource id of one drawable.
 */
package com.ixtefen.ads;

// com.ixtefen.ads.R$drawable

public final class R$drawable {
  public static final int icon = 2131232486;
}
