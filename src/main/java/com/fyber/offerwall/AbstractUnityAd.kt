/*
 * Shares the show and close handling for Unity Ads fullscreen ads, with subclasses supplying the
 * ad type, log tag and completion handler. Availability lives in an atomic flag that show() checks
 * before asking Unity Ads to show the ad on the foreground activity.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.UnityAds

import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractUnityAd(
    metadataProvider: UnityAdsInterceptor,
    val adDisplay: AdDisplay,
    private val activityProvider: ActivityProvider,
    val instanceId: String
) : BaseAd() {

    val metadataProvider: MetadataProvider = metadataProvider

    /**
     * Starts false; show() reports NOT_READY until the flag is set to true.
     */
    val available = AtomicBoolean(false)

    abstract val adType: Constants.AdType
    abstract val completionHandler: (UnityAds.UnityAdsShowCompletionState) -> Unit
    abstract val logTag: String

    override fun isAvailable(): Boolean = available.get()

    /**
     * Always returns the same AdDisplay, so callers get the display even when the show fails, and
     * the outcome arrives on its event stream.
     */
    override fun show(): AdDisplay {
        Logger.debug("$logTag - show() triggered")
        val display = adDisplay

        if (available.get()) {
            // Without a foreground activity, an internal error is sent on the display stream
            // instead of showing the ad.
            activityProvider.foregroundActivity?.apply {
                UnityAds.show(this, instanceId, UnityFullscreenShowListener(this@AbstractUnityAd, completionHandler))
            } ?: run {
                display.displayEventStream.sendEvent(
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

        return display
    }

    open fun handleClose() {
        Logger.debug("$logTag - onClose() for instance id: $instanceId triggered")
        adDisplay.closeListener.set(true)
    }
}
