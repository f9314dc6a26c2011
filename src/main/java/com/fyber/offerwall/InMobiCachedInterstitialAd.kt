/*
 * Loads and shows one InMobi interstitial for a placement from PMN markup. loadPmn must run before
 * show: it creates the event listener tied to the fetch result future, builds the interstitial
 * with the combined extras, loads the markup bytes and keeps the ad. When there is no markup, it
 * fails the future at once. show reports NOT_READY on the display stream unless the SDK says the
 * ad is ready, and otherwise shows it on the UI executor. The same AdDisplay instance is returned
 * on every call.
 */
package com.fyber.offerwall

import android.content.Context

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd
import com.inmobi.ads.InMobiInterstitial

import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService

internal class InMobiCachedInterstitialAd(
    private val placementId: Long,
    private val context: Context,
    private val cpraExtra: LinkedHashMap<String, String>,
    private val uiExecutor: ExecutorService,
    val adDisplay: AdDisplay,
) : BaseAd() {

    /**
     * Assigned only in loadPmn; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adListener: InMobiInterstitialEventListener
    /**
     * Stays null until loadPmn gets markup, and isAvailable treats null as not ready.
     */
    private var interstitial: InMobiInterstitial? = null
    val logTag = "InMobiCachedInterstitialAd ($placementId)"

    override fun isAvailable(): Boolean {
        return interstitial?.isReady ?: false
    }

    fun loadPmn(
        pmnAd: PMNAd,
        fetchResult: SettableFuture<DisplayableFetchResult>
    ) {
        Logger.debug("$logTag - loadPmn() called. PMN = $pmnAd")
        adListener = InMobiInterstitialEventListener(
            this,
            fetchResult
        )
        val markup = pmnAd.markup
        // Null markup and empty markup both take the failure branch, with RequestFailure.INTERNAL.
        if (!markup.isNullOrEmpty()) {
            val inMobiInterstitialAd =
                InMobiInterstitial(
                    context,
                    placementId,
                    adListener
                )
            // Base extras are combined with the CPRA extras
            inMobiInterstitialAd.setExtras(InMobiExtras.baseExtras + cpraExtra)
            inMobiInterstitialAd.setListener(adListener)

            // Kotlin's toByteArray encodes the markup as UTF-8.
            val pmnResponseData = markup.toByteArray()
            inMobiInterstitialAd.load(pmnResponseData)
            // Stored right after load is called, so availability then depends on the SDK's isReady
            // for this instance.
            interstitial = inMobiInterstitialAd
        } else {
            Logger.debug("$logTag - markup is null.")
            fetchResult.set(
                DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "PMN markup is null"))
            )
        }
    }

    override fun show(): AdDisplay {
        Logger.debug("$logTag - show() called")
        val adDisplay = adDisplay

        if (!isAvailable()) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            uiExecutor.execute {
                // The field is read again on the UI thread, and the null check covers the case
                // where it has no value when the task runs.
                val interstitial = interstitial
                if (interstitial != null) {
                    interstitial.show()
                } else {
                    Logger.error("InMobiCachedInterstitialAd - Interstitial ad was not loaded")
                }
            }
        }
        return adDisplay
    }
}
