/*
 * Decrements a nonzero int; zero makes throw null raise NullPointerException.
 */
package com.fyber.offerwall;

public final class IntUtils {
    public static int decrementChecked(int i) {
        if (i != 0) {
            return i - 1;
        }
        throw null;
    }
}
