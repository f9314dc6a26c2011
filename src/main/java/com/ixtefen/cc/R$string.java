/*
 * Holds a single string resource id as a compile-time constant.
 */
package com.ixtefen.cc;

public final class R$string {
    public static final int stringId = 2131886170;
}
