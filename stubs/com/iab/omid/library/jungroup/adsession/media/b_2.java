/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): the media events of a video session, published to the OM script through the session.
 */
package com.iab.omid.library.jungroup.adsession.media;

import com.iab.omid.library.jungroup.adsession.l;

public final class b_2 {
    public final l a;

    private b_2(l session) {
        this.a = session;
    }

    /** The media events of a session whose media events are owned natively. */
    public static b_2 a(com.iab.omid.library.jungroup.adsession.b_2 session) {
        l s = (l) session;
        com.iab.omid.library.jungroup.d.d.a("AdSession is null", s);
        if (s.a.d != com.iab.omid.library.jungroup.adsession.i.NATIVE) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        return new b_2(s);
    }

    /** The video started at the given player volume (0 to 1). */
    public void a(float volume) {
        if (volume < 0f || volume > 1f) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
        com.iab.omid.library.jungroup.d.d.a(a);
        a.e_3.a("start");
    }

    /** The user clicked the ad. */
    public void a() {
        com.iab.omid.library.jungroup.d.d.a(a);
        a.e_3.a("adUserInteraction");
    }
}
