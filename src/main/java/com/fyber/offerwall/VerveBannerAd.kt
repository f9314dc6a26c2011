/*
 * Declares the Verve banner as a RewardedAdWrapper, passing its arguments through with null as the
 * fourth.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay

internal class VerveBannerAd(verveSDKAPIWrapper: HyBidAdFactory, context: Context, zoneId: String, adDisplay: AdDisplay) :
        RewardedAdWrapper(verveSDKAPIWrapper, context, zoneId, null, adDisplay)
