/*
 * Converts Google Mobile Ads values into this SDK's types and derives device values.
 * toDisplayError maps an AdError code to a DisplayResult.Error, getBannerAdSize picks an AdSize
 * from banner options and screen metrics, and getHashedAndroidId turns the device's Android ID
 * into an MD5 hex string. The methods share no state and can be called in any order.
 */
package com.fyber.offerwall

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * Contains helper methods that are shared across different ad formats
 */
object AdHelper {
    /**
     * Codes matched against AdError.code in toDisplayError; any other value, or a null error,
     * falls to the Unknown internal error.
     */
    private const val ERROR_CODE_INTERNAL_ERROR = 0
    private const val ERROR_CODE_AD_REUSED = 1
    private const val ERROR_CODE_NOT_READY = 2
    private const val ERROR_CODE_APP_NOT_IN_FOREGROUND = 3
    private const val ERROR_CODE_AD_EXPIRED = 4

    /**
     * Converts an [AdError] from google sdk, to our standardized [DisplayResult.Error]
     *
     * @param error the [AdError] to convert
     * @return a [DisplayResult.Error] containing the converted [AdError]'s error type
     */
    @JvmStatic
    fun toDisplayError(error: AdError?): DisplayResult.Error {
        return when (error?.code) {
            ERROR_CODE_INTERNAL_ERROR -> DisplayResult.Error(
                DisplayResult.ErrorType.INTERNAL_ERROR,
                "Something happened internally",
                null
            )
            ERROR_CODE_AD_REUSED -> DisplayResult.Error(
                DisplayResult.ErrorType.AD_REUSED,
                "The rewarded ad has already been shown." +
                        " RewardedAd objects are one-time use objects and can " +
                        "only be shown once. Instantiate and load a new RewardedAd to display a new ad",
                null
            )
            ERROR_CODE_NOT_READY -> DisplayResult.Error(
                DisplayResult.ErrorType.NOT_READY,
                "The ad has not been successfully loaded",
                null
            )
            ERROR_CODE_APP_NOT_IN_FOREGROUND -> DisplayResult.Error(
                DisplayResult.ErrorType.APP_NOT_FOREGROUND,
                "The ad can not be shown when the app is not in foreground",
                null
            )
            ERROR_CODE_AD_EXPIRED -> DisplayResult.Error(
                DisplayResult.ErrorType.AD_EXPIRED,
                "There was an error on show",
                null
            )
            else -> DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, "Unknown", null)
        }
    }

    /**
     * Gets the banner ad's [AdSize].
     *
     * - if [options] is adaptive, then it'll return it's current orientation anchored adaptive banner size,
     * which depends on the device's [Activity] and [options],
     * - if [options] has an MREC size, return [AdSize.MEDIUM_RECTANGLE].
     * - if the device is a tablet, return [AdSize.LEADERBOARD]
     * - otherwise return [AdSize.BANNER]
     *
     * @param activity the device's [Activity]
     * @param screenUtils the [ScreenUtils]
     * @param options [InternalBannerOptions] from the current [MediationRequest]
     */
    @JvmStatic
    fun getBannerAdSize(activity: Activity, screenUtils: ScreenUtils, options: InternalBannerOptions?): AdSize {
        // MREC is checked first, so it wins even when the options are adaptive; null options skip
        // this check and are later treated as non-adaptive.
        if (options?.bannerSize == BannerSize.MREC) {
            return AdSize.MEDIUM_RECTANGLE
        }

        // Screen metrics are read only on the non-MREC path; density and width feed the adaptive
        // width calculation.
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val widthPixels = outMetrics.widthPixels.toFloat()

        return if (options?.isAdaptive == true) {
            // Width in dp is the container's pixel width divided by density, or the full screen
            // width when there is no container, e.g. 1080 px at density 2.75 gives 392 dp after
            // truncation.
            val containerWidthDp = options.container?.let { (it.width / density).toInt() }
                ?: (widthPixels / density).toInt()
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, containerWidthDp)
        } else if (screenUtils.isTablet()) {
            // Non-adaptive banners get the leaderboard size when ScreenUtils reports a tablet, and
            // the standard banner size otherwise.
            AdSize.LEADERBOARD
        } else {
            AdSize.BANNER
        }
    }

    /**
     * Derives the MD5 hash of the return value from [Settings.Secure.ANDROID_ID]
     * If the device is an emulator, it will use the hashed "emulator" value
     *
     * @return A hashed [String] of [Settings.Secure.ANDROID_ID]
     */
    @JvmStatic
    fun getHashedAndroidId(context: Context): String? {
        val androidId = context.contentResolver?.run {
            Settings.Secure.getString(
                this,
                Settings.Secure.ANDROID_ID
            )
        }
        // A missing content resolver or ID, and any device name starting with generic, all hash
        // the same emulator value.
        val deviceId = if (androidId != null) {
            if (Build.DEVICE.startsWith("generic")) "emulator" else androidId
        } else {
            "emulator"
        }
        var md5: String? = null
        var i = 0
        // At most two attempts are made. A missing MD5 algorithm tries once more, an
        // ArithmeticException stops at once, and if neither attempt succeeds the result stays
        // null. The finally block counts every attempt, including the one that breaks on success.
        while (i < 2) {
            try {
                val messageDigest = MessageDigest.getInstance("MD5")
                messageDigest.update(deviceId.toByteArray())
                // BigInteger with signum 1 reads the digest as a positive number, and %032X writes
                // it as 32 uppercase hex digits with leading zeros kept.
                md5 = String.format(Locale.US, "%032X", BigInteger(1, messageDigest.digest()))
                break
            } catch (ignored: NoSuchAlgorithmException) {
            } catch (ignored: ArithmeticException) {
                break
            } finally {
                i++
            }
        }
        return md5
    }
}
