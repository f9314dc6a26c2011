/*
 * Six sequential int constants, one per mbridge_ name, run from 0x7f0402f2 to 0x7f0402f7 in name
 * order, and javac inlines them into any class that reads them.
 */
package com.torvifen.osmintegral;

public final class R$attr {
  public static final int mbridge_click = 0x7f0402f2;
  public static final int mbridge_data = 0x7f0402f3;
  public static final int mbridge_effect = 0x7f0402f4;
  public static final int mbridge_effect_strategy = 0x7f0402f5;
  public static final int mbridge_report = 0x7f0402f6;
  public static final int mbridge_strategy = 0x7f0402f7;
}
