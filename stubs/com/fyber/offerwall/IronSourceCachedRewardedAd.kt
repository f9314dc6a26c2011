/* Stand-in for the FairBid SDK's ironSource rewarded ad: one demand-only instance, shown through
 * ironSource when it is ready; its listener finds it under the instance id while it shows. */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.ironsource.mediationsdk.IronSource

class IronSourceCachedRewardedAd(
    val instanceId: String,
    val rewardedListener: IronSourceRewardedAdListener,
    val metadataProvider: MetadataProvider,
    val adDisplay: AdDisplay
) : IronSourceCachedAd() {

    override fun isAvailable(): Boolean = IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)

    override fun show(): AdDisplay {
        if (!IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            rewardedListener.activeAds[instanceId] = this
            IronSource.showISDemandOnlyRewardedVideo(instanceId)
        }
        return adDisplay
    }
}
