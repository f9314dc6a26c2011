/* Stand-in for the FairBid SDK's base of a network's fetched ad: a CachedAd whose subclasses say
 * whether it is ready and show it. */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.abstr.CachedAd;

public abstract class BaseAd implements CachedAd {
}
