/* Stand-in for the FairBid SDK's programmatic side of a network adapter: whether an instance bids
 * in the exchange auction, when it may fetch while one of its ads shows, and the session it bids
 * with. */
package com.fyber.fairbid.mediation.pmn;

import com.fyber.fairbid.common.lifecycle.OnScreenAdTracker;
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;

public interface ProgrammaticNetworkAdapter {
    String getMarketingName();

    boolean supportsProgrammatic(String instanceId, MediationRequest mediationRequest);

    FetchConstraintsWhileOnScreen programmaticFetchConstraintsWhileShowing();

    OnScreenAdTracker getOnScreenAdTracker();

    /** The session the instance bids with, or null when its SDK gives none. */
    ProgrammaticSessionInfo getProgrammaticSessionInfo(NetworkModel networkModel, MediationRequest mediationRequest);
}
