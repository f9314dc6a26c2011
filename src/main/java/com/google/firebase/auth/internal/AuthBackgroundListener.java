/*
 * Forwards background-state changes to its o0ooOOo owner. The new state always goes to OooO0O0
 * first. For true, the owner's OooO0OO is called next. For false, OooO0OO is called on the result
 * of OooO00o, but only when OooO0o0 returns true.
 */
package com.google.firebase.auth.internal;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class AuthBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final o0ooOOo owner;

    public AuthBackgroundListener(o0ooOOo owner) {
        this.owner = owner;
    }

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        if (z) {
            o0ooOOo.OooO0O0(this.owner,true);
            this.owner.OooO0OO();
            return;
        }
        o0ooOOo.OooO0O0(this.owner,false);
        if (o0ooOOo.OooO0o0(this.owner)) {
            o0ooOOo.OooO00o(this.owner).OooO0OO();
        }
    }
}
