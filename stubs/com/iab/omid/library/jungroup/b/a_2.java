/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): the registry of sessions: all made (a) and started (b).
 */
package com.iab.omid.library.jungroup.b;

import java.util.ArrayList;

public final class a_2 {
    public static final a_2 c = new a_2();
    public final ArrayList<Object> a = new ArrayList<>();
    public final ArrayList<Object> b = new ArrayList<>();
}
