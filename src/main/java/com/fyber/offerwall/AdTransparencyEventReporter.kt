/*
 * Reports ad-transparency metadata for shown ads. onEvent keeps only display events that are not
 * result-based, where the waterfall filled and the network's adapter has an interceptor with
 * transparency enabled for the ad type. It then blocks for up to 10 seconds on the display's
 * metadata future. A successful result goes to reportMetadata, which builds and sends an
 * impression metadata analytics event. Every later failure, including timeouts, empty metadata and
 * JSON errors, ends in analyticsReporter.onSnoopyMissingMetadata with a reason.
 */
package com.fyber.offerwall

import android.util.Log
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONException

class AdTransparencyEventReporter(
    val analyticsReporter: AnalyticsReporter,
    val adapterPool: AdapterPool
) : EventStream.EventListener<AdEvents.AdEvent> {

    override fun onEvent(event: AdEvents.AdEvent) {
        // Only display events (type 1) carry the ad display whose metadata is reported
        if (event.kind != 1) {
            return
        }
        // The cast relies on type id 1 always belonging to a DisplayEvent.
        val displayEvent = event as AdEvents.DisplayEvent
        if (displayEvent.isResultBased) {
            return
        }

        val placementShow = displayEvent.source
        val adDisplay = displayEvent.display
        // These early exits, down to the transparency check, only log or return; unlike the
        // failures further down, they send no missing-metadata event.
        if (placementShow.fallbackResult === null) {
            Logger.debug("AdTransparencyEventReporter - Ad metadata not being reported because the waterfall doesn't have a fill")
            return
        }
        if (adDisplay === null) {
            Logger.debug("AdTransparencyEventReporter - Ad metadata not being reported because the the ad display was not successful")
            return
        }

        val networkModel = placementShow.fallbackNetworkModel
        if (networkModel === null) {
            return
        }

        // The pool is locked while the adapter is looked up by network name; if the lookup returns
        // null, nothing is reported, not even a missing-metadata event.
        val adapter: NetworkAdapter? = synchronized(adapterPool) {
            adapterPool.getNetworkAdapter(networkModel.name, true)
        }
        if (adapter === null) {
            return
        }

        // Read before the interceptor check so it can be passed to reportMetadata for the event's
        // network info.
        val marketingVersion = adapter.marketingVersion
        val adDisplayInterceptor = adapter.interceptor
        if (adDisplayInterceptor === null) {
            val message = "Network ${networkModel.name} does not support snooping"
            if (Logger.isDebugLogging()) {
                Log.d("Snoopy", message)
            }
            return
        }

        if (!adapter.isAdTransparencyEnabledFor(placementShow.placementRequestResult.adType)) {
            val message = "Snooping not enabled for ${networkModel.name}"
            if (Logger.isDebugLogging()) {
                Log.d("Snoopy", message)
            }
            return
        }

        try {
            // Blocks the calling thread for up to 10,000 ms until the metadata future is set, for
            // example by ApplovinInterstitialMetadataCallback; a result that arrives later raises
            // TimeoutException.
            val result = adDisplay.reportAdMetadataListener.get(10000L, TimeUnit.MILLISECONDS)
            if (result.isSuccess) {
                reportMetadata(placementShow, marketingVersion, result.getOrThrow())
            }

            // On success exceptionOrNull is null, so this branch only runs for a failed Result.
            val exception = result.exceptionOrNull()
            if (exception != null) {
                val missingMetadataException = if (exception is MissingMetadataException) {
                    exception
                } else {
                    null
                }
                // Any other failure type is rethrown as IllegalArgumentException, which the
                // generic catch below turns into the unknownException reason.
                if (missingMetadataException == null) {
                    throw IllegalArgumentException(
                        "Unexpected exception value, should be MissingMetadataException, got ${exception::class.simpleName}"
                    )
                }
                Logger.debug("AdTransparencyEventReporter - Ad metadata not being reported because of the following error:\n$missingMetadataException")
                analyticsReporter.onSnoopyMissingMetadata(
                    placementShow,
                    missingMetadataException.reason
                )
            }
        } catch (exception: TimeoutException) {
            Logger.debug("AdTransparencyEventReporter - Ad metadata not being reported because of the timeout while waiting for it:\n$exception")
            analyticsReporter.onSnoopyMissingMetadata(
                placementShow,
                MissingMetadataException.metadataReadTimeoutException.reason
            )
        } catch (exception: Exception) {
            // Also catches exceptions other than JSONException thrown from reportMetadata, and
            // interruption or execution failures of the future.
            Logger.debug("AdTransparencyEventReporter - Ad metadata not being reported because of the following error:\n$exception")
            analyticsReporter.onSnoopyMissingMetadata(
                placementShow,
                MissingMetadataException.unknownException.reason
            )
        }
    }

    fun reportMetadata(
        placementShow: PlacementShow,
        marketingVersion: String,
        adMetadata: MetadataReport
    ) {
        // Empty metadata is treated as missing with the unknown reason, and no impression event is
        // sent.
        if (adMetadata.isEmpty) {
            Logger.debug("AdTransparencyEventReporter - Ad metadata not being reported because it's empty")
            analyticsReporter.onSnoopyMissingMetadata(
                placementShow,
                MissingMetadataException.unknownException.reason
            )
            return
        }

        // Any JSONException while building or sending the event is reported as a metadata parsing
        // failure instead of propagating to onEvent.
        try {
            val event = analyticsReporter.eventFactory.create(AnalyticsEvent2.SNOOPY_AD_IMPRESSION_METADATA)
            event.requestInfo = AnalyticsReporter.buildRequestInfo(placementShow.placementRequestResult.mediationRequest)
            event.adInstance = AnalyticsReporter.buildNetworkErrorInfo(placementShow.fallbackNetworkModel, marketingVersion)
            event.responseHeaders = AnalyticsReporter.buildResponseHeaders(placementShow.fallbackTiming)
            event.metadata = AdMetadataPayload(adMetadata)
            event.params.put("triggered_by", "impression")
            analyticsReporter.blockingEventSender.send(event, false)
        } catch (exception: JSONException) {
            analyticsReporter.onSnoopyMissingMetadata(placementShow, MissingMetadataException.metadataParsingException.reason)
        }
    }
}
