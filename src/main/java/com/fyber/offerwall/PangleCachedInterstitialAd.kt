/*
 * Pangle interstitial built on the shared Pangle cached-ad base with the INTERSTITIAL ad type.
 * onAdLoaded stores the loaded ad and completes the fetch future with this object, which makes
 * isAvailable return true. show then attaches an interaction listener and runs the actual show on
 * the UI executor. Every failure path reports DisplayResult.NOT_READY and still returns the same
 * adDisplay.
 */
package com.fyber.offerwall

import android.content.Context
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class PangleCachedInterstitialAd(
    instanceId: String,
    context: Context,
    activityProvider: ActivityProvider,
    uiExecutorService: ExecutorService,
    metadataProvider: PangleInterceptor,
    pangleInterstitial: DefaultRequestHolder,
) : PangleCachedAd<PAGInterstitialAd>(
    instanceId,
    context,
    activityProvider,
    uiExecutorService,
    metadataProvider,
    Constants.AdType.INTERSTITIAL
),
    AdCallback<PangleAd, AdError2> {

    override fun getLogTag(): String = adapterName
    private val adapterName = "PangleInterstitialAdapter"

    private val pangleInterstitial: DefaultRequestHolder = pangleInterstitial

    override fun onAdLoaded(loadResult: PangleAd) {
        // The unchecked cast throws if the result is not a PangleAd. The safe cast below leaves
        // loadedAd null for a PangleAd of another kind, but the future is completed either way.
        val ad = loadResult as PangleAd
        loadedAd = ad as? PAGInterstitialAd
        fetchFuture.set(DisplayableFetchResult(this))
    }

    override fun isAvailable(): Boolean {
        return loadedAd != null
    }

    override fun show(): AdDisplay {
        if (isAvailable()) {
            val foregroundActivity = activityProvider.getForegroundActivity()

            if (foregroundActivity == null) {
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
                return adDisplay
            }

            (loadedAd as PAGInterstitialAd?)?.let { interstitialAd ->
                interstitialAd.setAdInteractionListener(PangleInterstitialListener(this))
                // The listener is set on the calling thread. Only the Pangle show call itself is
                // posted to the UI executor, using the activity captured above.
                uiExecutor.execute {
                    interstitialAd.show(foregroundActivity)
                }
            } ?: run {
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }
}
