/*
 * Bundles everything a virtual currency callback needs: the listener reference, the analytics
 * reporter and the request time.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.offerwall.VirtualCurrencyListener
import java.util.concurrent.atomic.AtomicReference

internal class VirtualCurrencyListenerHolder(
    val vcsListener: AtomicReference<VirtualCurrencyListener>,
    val analyticsReporter: OfferWallListener2,
    val requestTime: Long
)
