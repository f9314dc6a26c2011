/*
 * Holds one API level fixed at construction and reports whether the running device's SDK_INT is
 * equal to or above it.
 */
package com.fyber.offerwall;

import android.os.Build;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting
public final class ApiLevelCheck {

    public final int apiLevel;

    public ApiLevelCheck(final int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public final boolean isAtLeast() {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

}
