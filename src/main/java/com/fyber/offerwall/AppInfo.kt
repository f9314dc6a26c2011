/*
 * Reads facts about the host app and device packages from the Android package manager: a version
 * label, the first install time, the debuggable flag, and whether a given package can be launched.
 * Every method is a stateless static call that queries the passed Context each time.
 */
package com.fyber.offerwall

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.fyber.fairbid.internal.Logger
import java.util.Locale

/**
 * This [AppInfo] class can be used to get the various
 * information about the application
 */
internal object AppInfo {

    /**
     * The current version of the app
     */
    @JvmStatic
    fun getAppVersion(context: Context): String {
        // Stays "0" when the package lookup or formatting throws; the exception is logged at debug
        // level and not rethrown.
        var appVersion = "0"
        try {
            val packageInfo = context
                .packageManager
                .getPackageInfo(context.packageName, 0)
            // For versionName 2.3.1 and versionCode 57 this yields "2.3.1 (57)"; Locale.ENGLISH
            // keeps the digits ASCII whatever the device locale.
            appVersion = String.format(Locale.ENGLISH, "%s (%d)", packageInfo.versionName, packageInfo.versionCode)
        } catch (ex: Exception) {
            Logger.debug("Unable to get the version", ex)
        }
        return appVersion
    }

    /**
     * Checks if the specified [packageName] has a launchable
     * activity.
     */
    @JvmStatic
    fun hasLaunchActivity(context: Context, packageName: String): Boolean =
        try {
            val packageManager: PackageManager = context.packageManager
            // Yields false when the package has no launch intent, when no default-category
            // activity resolves it, or when any lookup throws.
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                packageManager.queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
            } ?: false
        } catch (e: Exception) {
            false
        }

    /**
     * The creation time for the app
     */
    @JvmStatic
    fun getFirstInstallTime(context: Context): Long {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo.firstInstallTime
    }

    @JvmStatic
    fun isDebuggable(context: Context): Boolean {
        val mFlag = 0 or ApplicationInfo.FLAG_DEBUGGABLE
        // The infix and binds tighter than !=, so the flags are masked to the debuggable bit first
        // and the result is true only when that bit is set.
        return 0 != context.applicationInfo.flags and mFlag
    }
}
