/*
 * Creates Mintegral bid rewarded-video handlers on demand from the owner's application context and
 * unit id, applying owner.index as the mute setting.
 */
package com.fyber.offerwall

import com.mbridge.msdk.out.MBBidRewardVideoHandler

internal class RewardVideoHandlerFactory(
    private val owner: MintegralRewardedAd,
) : () -> MBBidRewardVideoHandler {

    override fun invoke(): MBBidRewardVideoHandler = MBBidRewardVideoHandler(owner.context.applicationContext, null,
        owner.unitId).apply {
        playVideoMute(owner.index)
    }

}
