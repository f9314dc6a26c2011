/* Stand-in for the FairBid SDK's base of a network's fetched ad that shows itself: a cached ad
 * with its readiness and show left to the network's class. */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.abstr.CachedAd;

public abstract class BaseAdDisplayer implements CachedAd {
}
