/* Stand-in for the FairBid SDK's mediation start listener. */
package com.fyber.fairbid.ads;

import com.fyber.fairbid.ads.mediation.MediationStartedListener;

public interface FairBidListener extends MediationStartedListener {
    void mediationFailedToStart(String errorMessage, int errorCode);

    void mediationStarted();
}
