/*
 * Wraps the Verve banner base and passes every constructor argument straight through unchanged.
 */
package com.fyber.offerwall

import android.content.Context

internal class VerveBannerAdapter(verveSDKAPIWrapper: HyBidAdFactory, context: Context, zoneId: String, appToken: String?) :
    VerveBannerBase(verveSDKAPIWrapper, context, zoneId, appToken)
