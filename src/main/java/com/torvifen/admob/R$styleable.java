/*
 * The attribute array read by TemplateView.initAttributes; layoutIndexAttr selects its second
 * entry to pick the template layout.
 */
package com.torvifen.admob;

public final class R$styleable {
  public static final int layoutIndexAttr = 1;

  public static final int[] templateAttrs = {
    2130969078,
    2130969079
  };
}
