/* Stand-in for the FairBid SDK's cached (fetched) ad: ready check and show. */
package com.fyber.fairbid.mediation.abstr;

import com.fyber.fairbid.common.lifecycle.AdDisplay;

public interface CachedAd {
    boolean isAvailable();

    AdDisplay show();
}
