/*
 * Compares the running device's SDK_INT with a given API level; isAtLeastApi is inclusive and
 * isBelowApi is its exact complement.
 */
package com.fyber.offerwall;

import android.os.Build;

/**
 * Compatibility checks against the device's API level.
 */
public final class VersionUtils {

    public static boolean isAtLeastApi(final int versionCode) {
        return Build.VERSION.SDK_INT >= versionCode;
    }

    public static boolean isBelowApi(final int versionCode) {
        return Build.VERSION.SDK_INT < versionCode;
    }

}
