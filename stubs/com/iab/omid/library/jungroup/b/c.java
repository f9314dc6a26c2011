/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): a friendly obstruction: the view and its purpose.
 */
package com.iab.omid.library.jungroup.b;

import android.view.View;

import com.iab.omid.library.jungroup.adsession.g;

import java.lang.ref.WeakReference;

public final class c {
    public final WeakReference<View> a;
    public final g b;

    public c(View view, g purpose) {
        this.a = new WeakReference<>(view);
        this.b = purpose;
    }
}
