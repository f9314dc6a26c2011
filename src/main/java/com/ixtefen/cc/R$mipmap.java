/*
 * Holds a single mipmap resource id as a compile-time constant.
 */
package com.ixtefen.cc;

public final class R$mipmap {
    public static final int mipmapId = 2131689474;
}
