/*
 * Schedules token refreshes on its own background HandlerThread. OooO0OO posts the OooOOOO task
 * for a time derived from the target stored in OooO0O0. OooO0Oo reposts it with a growing delay
 * after a failed refresh. OooO0OO holds the current delay in seconds and OooO0O0 the target time
 * in milliseconds.
 */
package com.google.firebase.auth.internal;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzg;

public final class OooOo00 {
    public static final Logger OooO0oo = new Logger("TokenRefresher", "FirebaseAuth:");
    public final com.google.firebase.FirebaseApp OooO00o;
    @VisibleForTesting
    public volatile long OooO0OO;
    @VisibleForTesting
    public volatile long OooO0O0 = 0;
    @VisibleForTesting
    public final Handler OooO0o;
    @VisibleForTesting
    public final HandlerThread OooO0o0;
    @VisibleForTesting
    public final Runnable OooO0oO;
    @VisibleForTesting
    public final long OooO0Oo;

    public OooOo00(com.google.firebase.FirebaseApp app) {
        OooO0oo.v("Initializing TokenRefresher");
        this.OooO00o = Preconditions.checkNotNull(app);
        this.OooO0o0 = new HandlerThread("TokenRefresher", 10);
        this.OooO0o0.start();
        this.OooO0o = new zzg(this.OooO0o0.getLooper());
        this.OooO0oO = new OooOOOO(this, this.OooO00o.getName());
        this.OooO0Oo = 300000L;
    }

    public final void OooO0O0() {
        this.OooO0o.removeCallbacks(this.OooO0oO);
    }

    // Schedules the refresh OooO0Oo milliseconds before OooO0O0.
    public final void OooO0OO() {
        OooO0oo.v("Scheduling refresh for " + (this.OooO0O0 - this.OooO0Oo));
        // Removes any pending post first so only one refresh stays queued.
        OooO0O0();
        long currentTimeMillis = DefaultClock.getInstance().currentTimeMillis();
        // Seconds until OooO0O0 minus the 300000 ms margin, clamped at 0 and truncated. For
        // OooO0O0 = now + 3,900,000 this gives 3600, and a past target gives 0, so the refresh
        // runs at once.
        this.OooO0OO = Math.max((this.OooO0O0 - currentTimeMillis) - this.OooO0Oo, 0L) / 1000;
        this.OooO0o.postDelayed(this.OooO0oO, this.OooO0OO * 1000);
    }

    // Doubles the delay in seconds up to 960, otherwise starts again at 30.
    public final void OooO0Oo() {
        int i = (int) this.OooO0OO;
        // A delay of 3600 left by OooO0OO is not in the chain, so the first failure sets 30; later
        // failures give 60, 120 and so on, 480 becomes 960, and 960 then repeats.
        this.OooO0OO = (i == 30 || i == 60 || i == 120 || i == 240 || i == 480) ? this.OooO0OO + this.OooO0OO : i != 960 ? 30L : 960L;
        this.OooO0O0 = DefaultClock.getInstance().currentTimeMillis() + (this.OooO0OO * 1000);
        OooO0oo.v("Scheduling refresh for " + this.OooO0O0);
        this.OooO0o.postDelayed(this.OooO0oO, this.OooO0OO * 1000);
    }

    public static Logger OooO00o() {
        return OooO0oo;
    }
}
