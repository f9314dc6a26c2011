/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): SDK activation; sessions can be made only once it is active.
 */
package com.iab.omid.library.jungroup.a_2;

import android.content.Context;

public final class a {
    public static volatile boolean a;
    public static volatile Context b;

    public static void a(Context context) {
        com.iab.omid.library.jungroup.d.d.a("Application Context cannot be null", context);
        b = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        a = true;
    }
}
