/*
 * Attribute ids for one styleable; attrIndex is the position of its single entry in attrIds.
 */
package com.ixtefen.ads;

// com.ixtefen.ads.R$styleable

public final class R$styleable {
  public static final int attrIndex = 0;
  public static final int[] attrIds = 
  {
  2130969689
  };
}
