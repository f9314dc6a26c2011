/*
 * Keeps one loaded Google Ad Manager interstitial until it is shown, and turns its lifecycle into
 * events on an AdDisplay. onLoad() and the failure callbacks set or clear interstitialAd, the only
 * state isAvailable() checks. show() hands showAd() to uiExecutor together with the foreground
 * activity, and showAd() installs a FullScreenAdCallback wrapping this object before calling the
 * SDK's show. The callback overrides below then send display results and listener flags, and once
 * the ad shows they fetch the ad's metadata for networkInstanceId.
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
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

import java.util.concurrent.ExecutorService

/**
 * CachedAd implementation for interstitial ads from GAM.
 *
 * @param networkInstanceId the network instance identifier, used to look up the ad's metadata.
 * @param context the [Context] of this ad.
 * @param activityProvider provides the foreground activity to display the ad with.
 * @param uiExecutor the executor object used to run UI thread operations.
 * @param interstitialAdActivityInterceptor the activity interceptor registered before showing the ad when ad transparency is enabled.
 * @param adapter the [GAMAdapter] that tells whether ad transparency is enabled.
 * @param metadataProvider the [GamInterceptor] that provides the ad's metadata after its impression.
 * @param adDisplay the [AdDisplay] that receives this ad's display events.
 */
class GamCachedInterstitialAd(
    val networkInstanceId: String,
    val context: Context,
    val activityProvider: ActivityProvider,
    val uiExecutor: ExecutorService,
    val interstitialAdActivityInterceptor: ActivityResumeListener,
    val adapter: GAMAdapter,
    metadataProvider: GamInterceptor,
    val adDisplay: AdDisplay
) : AdCallbackAdapter<AdManagerInterstitialAd>() {

    /**
     * Stored under the MetadataProvider type, so only getMetadataForInstance is used from the
     * GamInterceptor that was passed in.
     */
    val metadataProvider: MetadataProvider = metadataProvider

    /**
     * Stays null until onLoad(), and is nulled again when loading or showing fails, which is what
     * makes show() answer NOT_READY.
     */
    var interstitialAd: AdManagerInterstitialAd? = null

    override fun show(): AdDisplay {
        Logger.debug("GAMCachedInterstitialAd - show() called")

        // The method always returns adDisplay straight away; the real outcome is delivered
        // asynchronously through its display event stream.
        if (isAvailable()) {
            // Without a foreground activity nothing is posted: the ad is kept and an
            // INTERNAL_ERROR display result is sent right away.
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
     * Because this runs on uiExecutor after show() returned, interstitialAd is checked again. A
     * null value here is only logged, and no event reaches adDisplay.
     */
    private fun showAd(cachedInterstitialAd: GamCachedInterstitialAd, activity: Activity) {
        cachedInterstitialAd.interstitialAd?.let { interstitialAd ->
            if (adapter.isAdTransparencyEnabledFor(Constants.AdType.INTERSTITIAL)) {
                // Only when ad transparency is enabled for interstitials; the interceptor is
                // registered before the SDK show call so it is active once the ad starts.
                activityProvider.registerActivityInterceptor(interstitialAdActivityInterceptor)
            }
            // The callback is assigned before show() so every full-screen event of this display is
            // handled by a callback wrapping this object.
            interstitialAd.fullScreenContentCallback = FullScreenAdCallback(cachedInterstitialAd)
            interstitialAd.show(activity)
        } ?: run {
            Logger.error("GAMCachedInterstitialAd - Interstitial ad was not loaded")
        }
    }

    override fun onImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

    override fun onLoadFailed(error: AdError) {
        Logger.debug("GAMCachedInterstitialAd - onFetchError() triggered - ${error.code} - ${error.message}.")
        // A failed load leaves no ad, so isAvailable() is false and show() sends NOT_READY.
        interstitialAd = null
    }

    override fun onLoad(ad: AdManagerInterstitialAd) {
        Logger.debug("GAMCachedInterstitialAd - onLoad() triggered")
        interstitialAd = ad
    }

    override fun onClick() {
        Logger.debug("GAMCachedInterstitialAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        Logger.debug("GAMCachedInterstitialAd - onClose() triggered")
        adDisplay.closeListener.set(true)
    }

    override fun onShowFailed(error: AdError) {
        Logger.debug("GAMCachedInterstitialAd - onShowError() triggered - ${error.code} - ${error.message}.")
        // After a show failure the ad is discarded, the interceptor is unregistered, and the
        // AdError is mapped through AdHelper into the display error that is sent.
        interstitialAd = null
        activityProvider.unregisterActivityLifecycleCallbacks(
            interstitialAdActivityInterceptor as Application.ActivityLifecycleCallbacks
        )

        DisplayResult(AdHelper.toDisplayError(error)).let {
            adDisplay.displayEventStream.sendEvent(it)
        }
    }

    override fun onShow() {
        Logger.debug("GAMCachedInterstitialAd - onImpression() triggered")
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        // Runs after SUCCESS is sent. A found MetadataReport is set on reportAdMetadataListener as
        // Result.success, and a MissingMetadataException is set as Result.failure.
        metadataProvider.getMetadataForInstance(
            Constants.AdType.INTERSTITIAL,
            networkInstanceId,
            object : MetadataStore.MetadataCallback {
                override fun onSuccess(adMetadata: MetadataReport) {
                    adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
                }

                override fun onError(error: MissingMetadataException) {
                    Logger.debug("GAMCachedInterstitialAd - $error")
                    adDisplay.reportAdMetadataListener.set(Result.failure(error))
                }
            })
    }
}
