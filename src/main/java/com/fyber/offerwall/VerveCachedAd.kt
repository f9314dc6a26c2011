/*
 * A Verve cached ad built on the banner base, passing null as its last constructor argument.
 */
package com.fyber.offerwall

import android.content.Context

internal class VerveCachedAd(
    verveSDKAPIWrapper: HyBidAdFactory,
    context: Context,
    zoneId: String
) : VerveBannerBase(verveSDKAPIWrapper, context, zoneId, null)
