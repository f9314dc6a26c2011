/*
 * Routes Mintegral interstitial events into two places. Load success or failure completes the
 * shared fetch future, which the waiting fetch reads. Show, click, close and show-failure events
 * go to the cached ad's AdDisplay. A successful show also starts a metadata lookup for the
 * instance. Callbacks with empty bodies are ignored.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

/**
 * Mintegral Interstitial callback listener,
 * it triggers the callbacks from the adapter and set off the fetch-lock
 * according to the triggered callbacks
 */
class MintegralInterstitialListener(
    val interstitialAd: MintegralCachedInterstitialAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : NewInterstitialListener{

    override fun onAdClicked(p0: MBridgeIds?) {
        Logger.debug("MintegralCachedInterstitialAd - onClick() triggered")
        // Each click emits one true value on the click stream.
        interstitialAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onAdClose(p0: MBridgeIds?, p1: RewardInfo?) {
        Logger.debug("MintegralCachedInterstitialAd - onClose() triggered")
        // Close is signalled by setting closeListener to true, not by sending a stream event.
        interstitialAd.adDisplay.closeListener.set(true)
    }

    override fun onAdCloseWithNIReward(p0: MBridgeIds?, p1: RewardInfo?) {}

    override fun onAdShow(p0: MBridgeIds?) {
        Logger.debug("MintegralCachedInterstitialAd - onImpression() triggered")
        // The impression counts as display success. The metadata lookup then runs for INTERSTITIAL
        // with the ad's instanceId, and its result goes to MintegralInterstitialMetadataListener.
        interstitialAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        interstitialAd.metadataProvider.getMetadataForInstance(Constants.AdType.INTERSTITIAL,
            interstitialAd.unitId, MintegralInterstitialMetadataCallback(interstitialAd))
    }

    override fun onEndcardShow(p0: MBridgeIds?) {}

    override fun onLoadCampaignSuccess(p0: MBridgeIds?) {}

    override fun onResourceLoadFail(ids: MBridgeIds?, error: String?) {
        val errorMessage = error ?: ""
        Logger.debug("MintegralCachedInterstitialAd - onFetchError() triggered - $errorMessage.")
        // A null error is mapped as the empty string, but FetchFailure keeps the raw value. For
        // example, a null error gives mapError("") with a null message.
        fetchResult.set(DisplayableFetchResult(
            FetchFailure(ErrorMapper.mapError(error ?: ""), error)
        ))
    }

    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedInterstitialAd - onLoad() triggered")
        // The future carries the cached ad itself, so the fetch caller receives the object it will
        // later show.
        fetchResult.set(DisplayableFetchResult(interstitialAd))
    }

    override fun onShowFail(ids: MBridgeIds?, message: String?) {
        val errorMessage = message ?: ""
        Logger.debug("MintegralCachedInterstitialAd - onShowError() triggered - $errorMessage.")
        // Every show failure is reported as INTERNAL_ERROR with RequestFailure.INTERNAL, whatever
        // the message says, and a null message becomes "".
        interstitialAd.adDisplay.displayEventStream.sendEvent(DisplayResult(DisplayResult.Error(
            DisplayResult.ErrorType.INTERNAL_ERROR, errorMessage, RequestFailure.INTERNAL)))
    }

    override fun onVideoComplete(p0: MBridgeIds?) {}
}
