/*
 * Integer resource ids for ten views. The numbers in the names do not follow the order of the
 * values.
 */
package com.ixtefen.ads;

// com.ixtefen.ads.R$id

public final class R$id {
  public static final int viewId1 = 2131363092;
  public static final int viewId10 = 2131363094;
  public static final int viewId2 = 2131362015;
  public static final int viewId3 = 2131362016;
  public static final int viewId4 = 2131362208;
  public static final int viewId5 = 2131362214;
  public static final int viewId6 = 2131363087;
  public static final int viewId7 = 2131362215;
  public static final int viewId8 = 2131363088;
  public static final int viewId9 = 2131363091;
}
