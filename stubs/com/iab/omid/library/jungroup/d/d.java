/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): argument checks.
 */
package com.iab.omid.library.jungroup.d;

public final class d {
    public static void a(String message, Object value) {
        if (value == null) throw new IllegalArgumentException(message);
    }
}
