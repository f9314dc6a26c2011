/*
 * Stand-in for Firebase Auth's token refresh owner (obfuscated name): keeps the token refresher
 * (OooOo00) aimed at the current token's expiry while the app is in the foreground, and follows
 * the app's background state through AuthBackgroundListener.
 */
package com.google.firebase.auth.internal;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.internal.firebase_auth_api.zzyq;
import com.google.firebase.FirebaseApp;

public final class o0ooOOo {
    private final OooOo00 refresher;
    private volatile boolean inBackground;

    public o0ooOOo(FirebaseApp app) {
        this.refresher = new OooOo00(app);
        Context context = app.getApplicationContext();
        if (context instanceof Application) {
            BackgroundDetector.initialize((Application) context);
        }
        BackgroundDetector.getInstance().addListener(new AuthBackgroundListener(this));
    }

    /** Aims the refresher at the token's expiry and schedules it while in the foreground. */
    public void OooO0Oo(zzyq token) {
        if (token == null) {
            return;
        }
        refresher.OooO0O0 = token.zzb();
        if (OooO0o0(this)) {
            refresher.OooO0OO();
        }
    }

    /** Cancels a scheduled refresh. */
    public void OooO0OO() {
        refresher.OooO0O0();
    }

    public static void OooO0O0(o0ooOOo owner, boolean inBackground) {
        owner.inBackground = inBackground;
    }

    public static boolean OooO0o0(o0ooOOo owner) {
        return !owner.inBackground && owner.refresher.OooO0O0 > 0;
    }

    public static OooOo00 OooO00o(o0ooOOo owner) {
        return owner.refresher;
    }
}
