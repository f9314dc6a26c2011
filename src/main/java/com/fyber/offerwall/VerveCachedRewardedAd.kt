/*
 * Declares a Verve rewarded ad that adds nothing of its own and passes every argument unchanged to
 * RewardedAdWrapper.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay

internal class VerveCachedRewardedAd(
    verveSDKAPIWrapper: HyBidAdFactory,
    context: Context,
    zoneId: String,
    appToken: String?,
    adDisplay: AdDisplay
) : RewardedAdWrapper(verveSDKAPIWrapper, context, zoneId, appToken, adDisplay)
