/*
 * A styleable attribute array, and the index of its first entry.
 */
package com.torvifen.ads;

public final class R$styleable {
    public static final int styleable_7f0401f6_0 = 0;

    public static final int[] styleable_7f0401f6 = new int[]{2130969078, 2130969079};
}
