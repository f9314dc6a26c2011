/*
 * Layout ids. medium_template and small_template are the layouts that the template sources and
 * renderers inflate.
 */
package com.torvifen.ads;

public final class R$layout {
    public static final int medium_template = 2131558607;

    public static final int layout_7f0d00d0 = 2131558608;

    public static final int layout_7f0d00d1 = 2131558609;

    public static final int small_template = 2131558610;

    public static final int layout_7f0d00d3 = 2131558611;
}
