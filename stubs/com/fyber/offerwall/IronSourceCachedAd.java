/* Stand-in for the FairBid SDK's base of ironSource's fetched ads: a cached ad whose readiness and
 * show are those of one ironSource demand-only instance. */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.abstr.CachedAd;

public abstract class IronSourceCachedAd implements CachedAd {
}
