package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener for a token refresh. Only an exception of type com.google.firebase.OooOo00
 * makes it log and have the owning refresher repost the task with OooO0Oo's growing delay. Any
 * other failure schedules nothing.
 */
public final class OooOOO implements OnFailureListener {
    public final OooOOOO OooO00o;

    public OooOOO(OooOOOO refreshTask) {
        this.OooO00o = refreshTask;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        if (exception instanceof com.google.firebase.OooOo00) {
            OooOo00.OooO00o().v("Failure to refresh token; scheduling refresh after failure");
            this.OooO00o.OooOO0.OooO0Oo();
        }
    }
}
