/*
 * Routes IronSource demand-only interstitial callbacks, keyed by instance string, to the cached ad
 * registered for that instance. Load outcomes complete the future stored in pendingFetches, and
 * the entry is removed so this listener sets each future at most once. Display events go to the ad
 * in cachedAds. Clicks and opens look the ad up and leave it in place, while a show failure or a
 * close removes it, ending that ad's display cycle. Callbacks for instances missing from the
 * relevant map are ignored.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * Required to capture all the (pre)loads going out so that we can hand them out to the waiting [pendingFetches]
 */
class CachedInterstitialListener : ISDemandOnlyInterstitialListener {

    /**
     * Keyed by instance, each entry pairs the future awaiting the load result with the ad it is
     * completed with on success.
     */
    val pendingFetches = mutableMapOf<String, Pair<SettableFuture<DisplayableFetchResult>, IronSourceCachedInterstitialAd>>()
    /**
     * An instance must have an entry here before it is shown, or its click, open, failure and
     * close callbacks are dropped.
     */
    val cachedAds = mutableMapOf<String, IronSourceCachedInterstitialAd>()

    override fun onInterstitialAdClicked(instance: String) {
        // The ad is looked up without removal, so repeated clicks each send an event.
        cachedAds[instance]?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onClick() called")
            it.adDisplay.clickEventStream.sendEvent(true)
        }
    }

    override fun onInterstitialAdLoadFailed(instance: String, ironSourceError: IronSourceError) {

        // Because the entry is removed first, a second load callback for the same instance finds
        // nothing and does nothing.
        pendingFetches.remove(instance)?.let { (future, _) ->
            Logger.debug("IronSourceCachedInterstitialAd - onFetchError() called")

            // Maps the IronSource load error code to a request failure
            val requestFailure = when (ironSourceError.errorCode) {
                // Example: code 526 falls in the second configuration group and yields
                // CONFIGURATION_ERROR, while an unlisted code such as 999 falls to UNKNOWN.
                501, 502, 505 -> RequestFailure.CONFIGURATION_ERROR
                520 -> RequestFailure.NETWORK_ERROR
                524, 526, 527 -> RequestFailure.CONFIGURATION_ERROR
                508 -> RequestFailure.BAD_CREDENTIALS
                509 -> RequestFailure.NO_FILL
                510 -> RequestFailure.UNKNOWN
                else -> RequestFailure.UNKNOWN
            }

            // The failure arrives as a completed result rather than an exception, so a waiter
            // always receives a DisplayableFetchResult.
            future.set(
                DisplayableFetchResult(
                    FetchFailure(
                        requestFailure,
                        ironSourceError.errorMessage
                    )
                )
            )
        }
    }

    override fun onInterstitialAdReady(instance: String) {
        // The waiter receives the ad object stored alongside the future, not a new one.
        pendingFetches.remove(instance)?.let { (future, ad) ->
            Logger.debug("IronSourceCachedInterstitialAd - onLoad() called")

            future.set(
                DisplayableFetchResult(
                    ad
                )
            )
        }
    }

    override fun onInterstitialAdOpened(instance: String) {
        cachedAds[instance]?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onImpression() called")
            // An open counts as a successful display, and metadata is then requested with the
            // callback reporting to this same ad.
            it.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

            it.metadataProvider.getMetadataForInstance(
                Constants.AdType.INTERSTITIAL,
                it.instance,
                IronSourceMetadataCallback(it)
            )
        }
    }

    override fun onInterstitialAdShowFailed(instance: String, ironSourceError: IronSourceError) {
        // Removal means a later close for this instance finds no ad and sends nothing.
        cachedAds.remove(instance)?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onShowError() called")

            // Maps the IronSource show error code to a display error type
            val errorType = when (ironSourceError.errorCode) {
                509 -> DisplayResult.ErrorType.NOT_READY
                // Example: 1025 yields TIMEOUT and 1057 yields AD_EXPIRED. Code 509 here gives
                // NOT_READY, although the load mapping turns the same code into NO_FILL.
                1006, 1025, 1055 -> DisplayResult.ErrorType.TIMEOUT
                1158 -> DisplayResult.ErrorType.NOT_READY
                1057 -> DisplayResult.ErrorType.AD_EXPIRED
                1058 -> DisplayResult.ErrorType.NOT_READY
                607, 608, 609 -> DisplayResult.ErrorType.TIMEOUT
                1060, 1061, 1062 -> DisplayResult.ErrorType.APP_NOT_FOREGROUND
                else -> DisplayResult.ErrorType.REQUEST_ERROR
            }

            // The request failure is always UNKNOWN here, so only the error type carries the
            // mapped cause.
            it.adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        errorType,
                        ironSourceError.errorMessage,
                        RequestFailure.UNKNOWN
                    )
                )
            )
        }
    }

    override fun onInterstitialAdClosed(instance: String) {
        // Removal on close means the instance needs a fresh cachedAds entry before its next show
        // can report events.
        cachedAds.remove(instance)?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onClose() called")
            it.adDisplay.closeListener.set(true)
        }
    }

}
