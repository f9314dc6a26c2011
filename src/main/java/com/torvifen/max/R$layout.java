/*
 * A single integer layout resource id, held as a compile-time constant.
 */
package com.torvifen.max;

public final class R$layout {
    public static final int layoutResourceId = 2131558618;
}
