/*
 * Wraps an InMobi interstitial that is loaded from programmatic markup and shown as a rewarded ad.
 * loadPmn must run first: it builds the listener and, when markup is present, the
 * InMobiInterstitial, which is the only state that isAvailable and show read. Empty markup fails
 * the fetch future at once and leaves no interstitial, so later show calls report NOT_READY.
 * Display runs on the UI executor, while results are reported through the shared AdDisplay.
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

internal class InMobiCachedRewardedAd(
    private val placementId: Long,
    private val context: Context,
    private val cpraExtra: LinkedHashMap<String, String>,
    private val uiExecutor: ExecutorService,
    val adDisplay: AdDisplay
) : BaseAd() {
    /**
     * Stays null until loadPmn receives non-empty markup, so a null value means nothing can be
     * shown.
     */
    private var interstitial: InMobiInterstitial? = null
    private val logTag = "InMobiCachedRewardedAd ($placementId)"

    /**
     * Assigned only in loadPmn; reading it before loadPmn throws, since it is lateinit.
     */
    private lateinit var adListener: InMobiInterstitialListener

    override fun isAvailable(): Boolean = interstitial?.isReady ?: false

    /**
     * Returns the same AdDisplay right away; outcomes arrive later on its event streams.
     */
    override fun show(): AdDisplay = adDisplay.apply {
        Logger.debug("$logTag - show() called")
        // The NOT_READY event is sent synchronously on the caller's thread; only the real show is
        // handed to uiExecutor.
        if (!isAvailable()) {
            displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            uiExecutor.execute {
                this@InMobiCachedRewardedAd.showLoadedAd()
            }
        }
    }

    fun loadPmn(pmnAd: PMNAd, fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("$logTag - loadPmn() called. PMN = $pmnAd")
        // A new listener is created on every load and gets the fetch future, so each load reports
        // to its own future.
        adListener = InMobiInterstitialListener(this, fetchResult)
        val markup = pmnAd.markup

        if (markup.isNullOrEmpty()) {
            Logger.debug("$logTag - markup is null.")
            fetchResult.set(DisplayableFetchResult(
                FetchFailure(
                    RequestFailure.INTERNAL,
                    "PMN markup is null"
                )
            ))
        } else {
            interstitial = InMobiInterstitial(context, placementId, adListener).apply {
                // Kotlin map plus: if cpraExtra repeats a key from the defaults, the cpraExtra
                // value wins.
                setExtras(InMobiExtras.baseExtras + cpraExtra)
                setListener(adListener)
                load(markup.toByteArray())
            }
        }
    }

    private fun showLoadedAd() {
        // The elvis branch runs only when no interstitial exists, for example after a load with
        // empty markup.
        interstitial?.show() ?: Logger.error("${this.logTag} - Rewarded ad was not loaded")
    }
}
