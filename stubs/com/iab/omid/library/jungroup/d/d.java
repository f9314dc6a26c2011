/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): argument checks.
 */
package com.iab.omid.library.jungroup.d;

public final class d {
    public static void a(String message, Object value) {
        if (value == null) throw new IllegalArgumentException(message);
    }

    /** The session must be started and not finished. */
    public static void a(com.iab.omid.library.jungroup.adsession.l session) {
        if (!session.f_3) throw new IllegalStateException("AdSession is not started");
        if (session.g_3) throw new IllegalStateException("AdSession is finished");
    }
}
