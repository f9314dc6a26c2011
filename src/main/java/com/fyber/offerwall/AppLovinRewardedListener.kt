/*
 * Acts as the single AppLovin listener for both loading and showing a rewarded ad, turning each
 * SDK event into an update of the cached ad's fetch future or AdDisplay streams. Load results
 * settle fetchFuture, while display, click and hide events feed the AdDisplay. Two flags gathered
 * during playback, reward verification and full viewing, are combined only when the ad is hidden.
 * For this reason the reward and playback callbacks must fire before adHidden to count. Nothing
 * resets these flags, so they carry across all callbacks of one instance.
 */
package com.fyber.offerwall

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.applovin.AppLovinAdapter

/**
 * AppLovin implementation for a rewarded listener.
 *
 * @property cachedRewardedAd a cached rewarded ad implementation to report click, show, close
 * and rewarded events plus propagate the failures to the fetch future
 */
class AppLovinRewardedListener(private val cachedRewardedAd: AppLovinRewardedAd) :
        AppLovinAdClickListener,
        AppLovinAdDisplayListener, AppLovinAdVideoPlaybackListener, AppLovinAdRewardListener,
        AppLovinAdLoadListener {

    /**
     * Set by userRewardVerified and read only in adHidden.
     */
    private var rewardVerified = false
    /**
     * Holds AppLovin's wasFullyViewed from the latest playback end and stays false if playback
     * never reports an end.
     */
    private var videoFullyWatched = false

    /**
     * This gets called when the user's reward has been validated.
     */

    override fun userRewardVerified(appLovinAd: AppLovinAd, map: Map<String, String>) {
        rewardVerified = true
    }

    override fun userOverQuota(appLovinAd: AppLovinAd, responseExtras: Map<String, String>) {
    }

    override fun userRewardRejected(appLovinAd: AppLovinAd, map: Map<String, String>) {
        // A rejection settles the reward as false at once, before the ad is hidden.
        cachedRewardedAd.adDisplay.rewardListener.set(false)
    }

    override fun validationRequestFailed(appLovinAd: AppLovinAd, responseCode: Int) {
    }

    override fun videoPlaybackBegan(appLovinAd: AppLovinAd) {
        // No-op
    }

    override fun videoPlaybackEnded(appLovinAd: AppLovinAd, percentViewed: Double,
                                    wasFullyViewed: Boolean) {
        videoFullyWatched = wasFullyViewed
    }

    override fun adDisplayed(appLovinAd: AppLovinAd) {
        val cachedRewardedAd = cachedRewardedAd
        // Display success is reported before metadata is requested for the REWARDED instance.
        cachedRewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        cachedRewardedAd.metadataProvider
                .getMetadataForInstance(Constants.AdType.REWARDED, cachedRewardedAd.instanceId,
                        ApplovinMetadataCallback(cachedRewardedAd))
    }

    override fun adHidden(appLovinAd: AppLovinAd) {
        val cachedRewardedAd = cachedRewardedAd
        // A reward needs both signals. An ad that is verified but not fully watched, or fully
        // watched but never verified, yields false.
        val rewarded = rewardVerified && videoFullyWatched
        cachedRewardedAd.adDisplay.rewardListener.set(rewarded)

        // This fallback runs only if the reward future is still unsettled after the set above.
        if (!cachedRewardedAd.adDisplay.rewardListener.isDone) {
            cachedRewardedAd.adDisplay.rewardListener.set(false)
        }
        // Close is signalled last, after the reward outcome has been written.
        cachedRewardedAd.adDisplay.closeListener.set(true)
    }

    override fun adReceived(appLovinAd: AppLovinAd) {
        val cachedRewardedAd = cachedRewardedAd
        cachedRewardedAd.fetchFuture.set(DisplayableFetchResult(cachedRewardedAd))
    }

    override fun failedToReceiveAd(errorCode: Int) {
        // AppLovinAdapter converts the AppLovin error code to a request failure, and the message
        // stays fixed.
        cachedRewardedAd.fetchFuture
                .set(DisplayableFetchResult(FetchFailure(AppLovinAdapter.getRequestFailure(errorCode),
                        "No ads available from Applovin")))
    }

    override fun adClicked(appLovinAd: AppLovinAd) {
        cachedRewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }
}
