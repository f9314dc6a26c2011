/*
 * Layout resource IDs. The two native adapters inflate adLayout and adLayoutAlt, and TemplateView
 * falls back to mediumTemplate when no layout attribute is set.
 */
package com.torvifen.admob;

public final class R$layout {
  public static final int adLayout = 2131558612;

  public static final int mediumTemplate = 2131558613;

  public static final int extraTemplate = 2131558614;

  public static final int adLayoutAlt = 2131558615;

  public static final int smallTemplate = 2131558616;
}
