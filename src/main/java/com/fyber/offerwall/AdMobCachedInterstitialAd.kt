/*
 * Wraps one loaded AdMob interstitial so it can be shown later, and reports what happens to it
 * through an AdDisplay. The load callbacks store or clear interstitialAd, and isAvailable() looks
 * only at that field. show() posts showAd() onto uiExecutor with the current foreground activity.
 * showAd() attaches a FullScreenAdCallback built from this object and then calls the SDK's
 * show. Later events come back through the overrides, which push display results, listener flags
 * and, once the ad shows, the metadata for networkInstanceId into adDisplay.
 */
package com.fyber.offerwall

import android.app.Activity
import android.app.Application
import android.content.Context

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.adtransparency.interceptors.admob.AdMobInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.mediation.adapter.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd

import java.util.concurrent.ExecutorService

/**
 * CachedAd implementation for interstitial ads from AdMob.
 *
 * @param networkInstanceId the network instance identifier, used to look up the ad's metadata.
 * @param context the [Context] of this ad.
 * @param activityProvider provides the foreground activity to display the ad with.
 * @param uiExecutor the executor object used to run UI thread operations.
 * @param interstitialAdActivityInterceptor the activity interceptor registered before showing the ad when ad transparency is enabled.
 * @param adapter the [AdMobAdapter] that tells whether ad transparency is enabled.
 * @param metadataProvider the [AdMobInterceptor] that provides the ad's metadata after its impression.
 * @param adDisplay the [AdDisplay] that receives this ad's display events.
 */
class AdMobCachedInterstitialAd(
    val networkInstanceId: String,
    val context: Context,
    val activityProvider: ActivityProvider,
    val uiExecutor: ExecutorService,
    val interstitialAdActivityInterceptor: ActivityResumeListener,
    val adapter: AdMobAdapter,
    metadataProvider: AdMobInterceptor,
    val adDisplay: AdDisplay
) : AdCallbackAdapter<InterstitialAd>() {

    /**
     * The constructor takes an AdMobInterceptor but keeps it only as a MetadataProvider, so
     * onClosed() needs nothing beyond getMetadataForInstance.
     */
    val metadataProvider: MetadataProvider = metadataProvider

    /**
     * Null until onLoad() hands over an ad, and set back to null by onLoadFailed() and
     * onShowFailed(); calling show() while it is null only sends NOT_READY.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * Tries to show the cached interstitial ad wrapped in this object
     */
    override fun show(): AdDisplay {
        Logger.debug("AdMobCachedInterstitialAd - show() called")
        // Every branch reports through adDisplay, and the method returns adDisplay at once, so
        // callers learn the outcome from its event streams rather than from the return value.
        if (isAvailable()) {
            // Showing needs an activity. With none in the foreground, the ad stays cached and an
            // INTERNAL_ERROR result is sent immediately instead of posting work to uiExecutor.
            activityProvider.foregroundActivity?.let { foregroundActivity ->
                uiExecutor.execute {
                    showAd(this, foregroundActivity)
                }
            } ?: run {
                adDisplay.displayEventStream.sendEvent(
                    DisplayResult(
                        DisplayResult.Error(
                            DisplayResult.ErrorType.INTERNAL_ERROR,
                            "There's no activity to start showing the ad",
                            RequestFailure.INTERNAL
                        )
                    )
                )
            }
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    override fun isAvailable(): Boolean {
        return interstitialAd != null
    }

    /**
     * Runs later on uiExecutor, so it reads interstitialAd again instead of relying on the check
     * in show(). If the field is null by then, it only logs and sends no display event.
     */
    private fun showAd(cachedInterstitialAd: AdMobCachedInterstitialAd, activity: Activity) {
        cachedInterstitialAd.interstitialAd?.let { interstitialAd ->
            if (adapter.isAdTransparencyEnabledFor(Constants.AdType.INTERSTITIAL)) {
                // Registered only when ad transparency is on for interstitials, and before the SDK
                // show call, so the interceptor is already in place when the ad starts showing.
                activityProvider.registerActivityInterceptor(interstitialAdActivityInterceptor)
            }
            // Set before show() so that this display's full-screen events go to a callback built
            // from this object.
            interstitialAd.fullScreenContentCallback = FullScreenAdCallback(cachedInterstitialAd)
            interstitialAd.show(activity)
        } ?: run {
            Logger.error("AdMobCachedInterstitialAd - Interstitial ad was not loaded")
        }
    }

    override fun onImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

    override fun onLoadFailed(error: AdError) {
        Logger.debug("AdMobCachedInterstitialAd - onFetchError() triggered - ${error.code} - ${error.message}.")
        // Clearing the ad makes isAvailable() false, so a later show() reports NOT_READY instead
        // of showing a failed load.
        interstitialAd = null
    }

    override fun onLoad(ad: InterstitialAd) {
        Logger.debug("AdMobCachedInterstitialAd - onLoad() triggered")
        interstitialAd = ad
    }

    override fun onClick() {
        Logger.debug("AdMobCachedInterstitialAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        Logger.debug("AdMobCachedInterstitialAd - onClose() triggered")
        adDisplay.closeListener.set(true)
    }

    override fun onShowFailed(error: AdError) {
        Logger.debug("AdMobCachedInterstitialAd - onShowError() triggered - ${error.code} - ${error.message}.")
        // A failed show also drops the ad, so it cannot be shown again. The interceptor is then
        // unregistered, and the SDK error is converted into a display error sent on the display
        // stream.
        interstitialAd = null
        activityProvider.unregisterActivityLifecycleCallbacks(
            interstitialAdActivityInterceptor as Application.ActivityLifecycleCallbacks
        )

        DisplayResult(AdHelper.toDisplayError(error)).let {
            adDisplay.displayEventStream.sendEvent(it)
        }
    }

    override fun onShow() {
        Logger.debug("AdMobCachedInterstitialAd - onImpression() triggered")
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        // Metadata is requested only after SUCCESS has been sent. Either callback sets
        // reportAdMetadataListener: a success wraps the MetadataReport and a failure wraps the
        // MissingMetadataException.
        metadataProvider.getMetadataForInstance(
            Constants.AdType.INTERSTITIAL,
            networkInstanceId,
            object : MetadataStore.MetadataCallback {
                override fun onSuccess(adMetadata: MetadataReport) {
                    adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
                }

                override fun onError(error: MissingMetadataException) {
                    Logger.debug("AdMobCachedInterstitialAd - $error")
                    adDisplay.reportAdMetadataListener.set(Result.failure(error))
                }
            })
    }
}
