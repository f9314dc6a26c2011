/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): the measurement state: started (a), app in the foreground (b), last state sent (c).
 */
package com.iab.omid.library.jungroup.b;

public final class b_2 {
    public static final b_2 d = new b_2();
    public volatile boolean a;
    public volatile boolean b;
    public volatile Object c;
}
