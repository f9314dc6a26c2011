/*
 * Bridges Pangle ad callbacks into the mediation fetch and display lifecycle. Load errors complete
 * fetchFuture with a failed result. Click, close and impression callbacks go to the shared
 * adDisplay streams and listeners. Subclasses supply the log tag and hold the typed loadedAd. The
 * impression path also asks the metadataProvider for ad transparency metadata and reports it
 * through adDisplay.
 */
package com.fyber.offerwall

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

/**
 * Ad is the concrete Pangle ad type kept in loadedAd, while the load callback itself is typed on
 * the PangleAd base type.
 */
abstract class PangleCachedAd<Ad : PangleAd>(
    @get:VisibleForTesting
    val instanceId: String,
    context: Context,
    @get:VisibleForTesting
    val activityProvider: ActivityProvider,
    @get:VisibleForTesting
    val uiExecutor: ExecutorService,
    metadataProvider: PangleInterceptor,
    @get:VisibleForTesting
    val adType: Constants.AdType
) : AdLoadCallback<PangleAd, FetchFailure>, ShowListener<AdError2> {

    abstract fun getLogTag(): String

    @get:VisibleForTesting
    val adDisplay: AdDisplay = AdDisplayFactory.createAdDisplay("newBuilder().build()")

    @JvmField
    @VisibleForTesting
    var loadedAd: Ad? = null

    @VisibleForTesting
    val metadataProvider: MetadataProvider = metadataProvider

    @JvmField
    @VisibleForTesting
    val fetchFuture = SettableFuture.create<DisplayableFetchResult>()

    override fun onClick() {
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        adDisplay.closeListener.set(true)
    }

    override fun onAdLoadFailed(adError: AdError2) {
        val loadError = (adError as FetchFailed).fetchFailure
        Logger.warn("${getLogTag()} - onLoadError() called. Error: ${loadError.errorType}")
        // A failed load is delivered by completing fetchFuture with the failure, so code waiting
        // on the future receives it in place of an ad.
        fetchFuture.set(DisplayableFetchResult(loadError))
    }

    override fun onError2(displayFailure: AdError2) {
        Logger.warn("${getLogTag()} - onShowError() called")
        adDisplay.displayEventStream.sendEvent(DisplayResult((displayFailure as DisplayErrorWrapper).displayError))
    }

    override fun onImpression() {
        // The display success event is sent before the metadata lookup starts, so it does not wait
        // on the metadata result.
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        metadataProvider.getMetadataForInstance(
            adType,
            instanceId,
            object : MetadataStore.MetadataCallback {
                override fun onSuccess(adMetadata: MetadataReport) {
                    adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
                }

                // Missing metadata is still reported, as a failed Result, so
                // reportAdMetadataListener is completed in both branches.
                override fun onError(error: MissingMetadataException) {
                    Logger.debug("${getLogTag()} - $error")
                    adDisplay.reportAdMetadataListener.set(
                        Result.failure(error)
                    )
                }
            })
    }
}
