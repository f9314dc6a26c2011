/*
 * Bundles the clock helper, the shared atomic reference to the offer wall listener, the analytics
 * reporter and an activity provider, so offer wall components can share them through one object.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.offerwall.OfferWallListener
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Utils
import java.util.concurrent.atomic.AtomicReference

internal class OfferWallContext(
    val clockHelper: Utils.ClockHelper,
    val offerWallListener: AtomicReference<OfferWallListener>,
    val offerWallAnalyticsReporter: OfferWallListener2,
    activityProvider: ContextReference,
) {
    val activityProvider: ActivityProvider = activityProvider
}
