/*
 * Builds a Mintegral rewarded video handler from the owner's application context and unitId,
 * passing owner.index to playVideoMute before returning it.
 */
package com.fyber.offerwall

import com.mbridge.msdk.out.MBRewardVideoHandler

class RewardedVideoHandlerFactory(
    val owner: MintegralRewardedAd
): () -> MBRewardVideoHandler {

    override fun invoke(): MBRewardVideoHandler {
        return MBRewardVideoHandler(
            owner.context.applicationContext,
            null as String?,
            owner.unitId
        ).apply { playVideoMute(owner.index) }
    }
}
