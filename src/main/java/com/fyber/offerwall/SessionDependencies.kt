/*
 * Bundles the context, data holder, clock, both tracking-ID helpers and the user session manager
 * into one immutable value, so they can be passed around together.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.internal.FairBidTrackingIDsUtils
import com.fyber.fairbid.internal.OfferWallTrackingIDsUtils
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.sdk.session.UserSessionTracker

internal class SessionDependencies(
    val context: Context,
    val dataHolder: DataHolder,
    val clockHelper: Utils.ClockHelper,
    val fairBidTrackingIDsUtils: FairBidTrackingIDsUtils,
    val offerWallTrackingIDsUtils: OfferWallTrackingIDsUtils,
    val userSessionManager: UserSessionTracker,
)
