/*
 * Integer resource ids for four layouts.
 */
package com.ixtefen.ads;

// com.ixtefen.ads.R$layout

public final class R$layout {
  public static final int layout1 = 2131558459;
  public static final int layout2 = 2131558722;
  public static final int layout3 = 2131558863;
  public static final int layout4 = 2131558882;
}
