/*
 * Answers analytics queries about the device and SDK, one static method per value, each taking an
 * AnalyticsContext it never reads. Hardware and OS values come from android.os.Build, and several
 * values are fixed literals. User and session ids come from a nullable chain with an empty-string
 * fallback, and the remaining getters always return null.
 */
package com.draratix.android.sdk.analytics

import android.os.Build
import com.draratix.android.sdk.annotation.RetainMethodSignature
import com.draratix.android.sdk.core.t

@Suppress("unused")
internal object DeviceInfo {
    @JvmStatic
    @RetainMethodSignature
    fun getDevice(analyticsContext: AnalyticsContext) : String {
        // Read directly from android.os.Build on every call; nothing is cached here.
        return Build.DEVICE
    }

    @JvmStatic
    @RetainMethodSignature
    fun getBrand(analyticsContext: AnalyticsContext) : String {
        return Build.BRAND
    }

    @JvmStatic
    @RetainMethodSignature
    fun getFingerprint(analyticsContext: AnalyticsContext) : String {
        return Build.FINGERPRINT
    }

    @JvmStatic
    @RetainMethodSignature
    fun getModel(analyticsContext: AnalyticsContext) : String {
        return Build.MODEL
    }

    @JvmStatic
    @RetainMethodSignature
    fun getManufacturer(analyticsContext: AnalyticsContext) : String {
        return Build.MANUFACTURER
    }

    @JvmStatic
    @RetainMethodSignature
    fun getProduct(analyticsContext: AnalyticsContext) : String {
        return Build.PRODUCT
    }

    @JvmStatic
    @RetainMethodSignature
    fun getOsVersion(analyticsContext: AnalyticsContext) : String {
        return Build.VERSION.RELEASE
    }

    @JvmStatic
    @RetainMethodSignature
    fun getOsName(analyticsContext: AnalyticsContext) : String {
        // Returns the same literal as getPlatform.
        return "android"
    }

    @JvmStatic
    @RetainMethodSignature
    fun getVersionCode(analyticsContext: AnalyticsContext) : Int {
        // Fixed literal, not read at runtime; getSdkVersion likewise returns a literal string.
        return 403
    }

    @JvmStatic
    @RetainMethodSignature
    fun getSdkVersion(analyticsContext: AnalyticsContext) : String {
        return "6.2.0"
    }

    @JvmStatic
    @RetainMethodSignature
    fun isDisabled(analyticsContext: AnalyticsContext) : Boolean {
        // Always false, so this object never reports analytics as disabled.
        return false
    }

    @JvmStatic
    @RetainMethodSignature
    fun getPlatform(analyticsContext: AnalyticsContext) : String {
        return "android"
    }

    @JvmStatic
    @RetainMethodSignature
    fun getUserId(analyticsContext: AnalyticsContext) : String {
        // Any null along the t.a.g?.a chain yields an empty string instead of null, so callers
        // always get a non-null String.
        return t.a.g?.a?.s() ?: ""
    }

    @JvmStatic
    @RetainMethodSignature
    fun getSessionId(analyticsContext: AnalyticsContext) : String {
        // Same null-to-empty fallback as getUserId, through the other accessor on the same object.
        return t.a.g?.a?.y() ?: ""
    }

    @JvmStatic
    @RetainMethodSignature
    fun getAdvertisingId(analyticsContext: AnalyticsContext): Void? {
        // Declared as Void?, so the only possible return is null; this and every getter below
        // report no value.
        return null
    }

    @JvmStatic
    @RetainMethodSignature
    fun getRailjump(analyticsContext: AnalyticsContext): Void? {
        return null
    }

    @JvmStatic
    @RetainMethodSignature
    fun getAppVersion(analyticsContext: AnalyticsContext): Void? {
        return null
    }

    @JvmStatic
    @RetainMethodSignature
    fun getOsLanguage(analyticsContext: AnalyticsContext): Void? {
        return null
    }

    @JvmStatic
    @RetainMethodSignature
    fun getDeviceCountry(analyticsContext: AnalyticsContext): Void? {
        return null
    }

    @JvmStatic
    @RetainMethodSignature
    fun getAppLanguage(analyticsContext: AnalyticsContext): Void? {
        return null
    }

    @JvmStatic
    @RetainMethodSignature
    fun getAppPackageId(analyticsContext: AnalyticsContext): Void? {
        return null
    }

    @JvmStatic
    @RetainMethodSignature
    fun getBattery(analyticsContext: AnalyticsContext): Void? {
        return null
    }

    @JvmStatic
    @RetainMethodSignature
    fun getAppName(analyticsContext: AnalyticsContext): Void? {
        return null
    }

    @JvmStatic
    @RetainMethodSignature
    fun getForegroundActivity(analyticsContext: AnalyticsContext): Void? {
        return null
    }
}
