package com.torvifen.bigo;

/**
 * Holds one constant integer layout resource identifier, adLayout.
 */
public final class R$layout {
    public static final int adLayout = 2131558617;
}
