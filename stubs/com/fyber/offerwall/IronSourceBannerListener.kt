/* Stand-in for the FairBid SDK's shared ironSource demand-only banner listener, which each cached
 * ironSource banner hands out. The ironSource stand-in loads no banner, so it hears nothing. */
package com.fyber.offerwall

internal object IronSourceBannerListener
