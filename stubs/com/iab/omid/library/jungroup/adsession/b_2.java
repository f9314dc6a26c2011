/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): an ad session.
 */
package com.iab.omid.library.jungroup.adsession;

import android.view.View;

public abstract class b_2 {
    /** Starts the session. */
    public abstract void a();

    /** Adds a view that covers the ad on purpose. */
    public abstract void a(View view, g purpose);
}
