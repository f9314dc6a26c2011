/*
 * Relays Unity Ads show callbacks for one fullscreen ad into that ad's AdDisplay streams. A start
 * emits a display success and then requests instance metadata, and a click emits a click event. A
 * failure maps the Unity error code to a DisplayResult error type. Completion runs the supplied
 * onCloseAction with the completion state before calling handleClose() on the ad.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

internal class UnityFullscreenShowListener(
    private val fullscreenCachedAd: AbstractUnityAd,
    private val onCloseAction: (UnityAds.UnityAdsShowCompletionState) -> Unit
) : IUnityAdsShowListener {

    override fun onUnityAdsShowComplete(
        placementId: String,
        state: UnityAds.UnityAdsShowCompletionState
    ) {
        Logger.debug(
            "UnityAdsFullscreenAdShowListener - " +
                "ad for \"$placementId\" was closed with state \"${state.name}\""
        )
        // The caller's action sees the completion state first; handleClose() runs after it and
        // receives no state.
        onCloseAction(state)
        fullscreenCachedAd.handleClose()
    }

    override fun onUnityAdsShowClick(placementId: String) {
        Logger.debug(
            "${fullscreenCachedAd.logTag} - onClick() for instance id: " +
                "${fullscreenCachedAd.instanceId} triggered"
        )
        fullscreenCachedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onUnityAdsShowStart(placementId: String) {
        Logger.debug(
            "${fullscreenCachedAd.logTag} - onImpression() triggered for instance id: " +
                fullscreenCachedAd.instanceId
        )
        // Success is emitted on start, before the metadata is requested, so display listeners do
        // not wait for the metadata request.
        fullscreenCachedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        fullscreenCachedAd.metadataProvider.getMetadataForInstance(
            fullscreenCachedAd.adType,
            fullscreenCachedAd.instanceId,
            AdMetadataCallback(fullscreenCachedAd)
        )
    }

    override fun onUnityAdsShowFailure(
        placementId: String,
        error: UnityAds.UnityAdsShowError,
        message: String
    ) {
        Logger.debug(
            "${fullscreenCachedAd.logTag} - onShowError() triggered for instance id: " +
                "${fullscreenCachedAd.instanceId} with message \"$message\""
        )
        fullscreenCachedAd.adDisplay.displayEventStream.sendEvent(
            DisplayResult(
                when (error) {
                    UnityAds.UnityAdsShowError.NOT_INITIALIZED, UnityAds.UnityAdsShowError.NOT_READY -> DisplayResult.Error(
                        DisplayResult.ErrorType.NOT_READY, message, null
                    )
                    UnityAds.UnityAdsShowError.NO_CONNECTION -> DisplayResult.Error(
                        DisplayResult.ErrorType.REQUEST_ERROR, message, null
                    )
                    // Example: ALREADY_SHOWING becomes AD_REUSED, carrying Unity's message and no
                    // request failure.
                    UnityAds.UnityAdsShowError.ALREADY_SHOWING -> DisplayResult.Error(
                        DisplayResult.ErrorType.AD_REUSED, message, null
                    )
                    // Argument, player and internal Unity errors all collapse into INTERNAL_ERROR,
                    // so only the message tells them apart.
                    UnityAds.UnityAdsShowError.INVALID_ARGUMENT, UnityAds.UnityAdsShowError.VIDEO_PLAYER_ERROR, UnityAds.UnityAdsShowError.INTERNAL_ERROR -> DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR, message, null
                    )
                    UnityAds.UnityAdsShowError.TIMEOUT -> DisplayResult.Error(
                        DisplayResult.ErrorType.TIMEOUT, message, null
                    )
                }
            )
        )
    }
}
