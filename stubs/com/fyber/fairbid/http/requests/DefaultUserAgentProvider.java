/* Stand-in for the FairBid SDK's HTTP layer: the User-Agent of exchange requests, the one the
 * marketplace bridge reports for this device. */
package com.fyber.fairbid.http.requests;

import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceBridge;

public class DefaultUserAgentProvider implements UserAgentProvider {
    private final MarketplaceBridge marketplaceBridge;

    public DefaultUserAgentProvider(MarketplaceBridge marketplaceBridge) {
        this.marketplaceBridge = marketplaceBridge;
    }

    @Override
    public String getUserAgent() {
        return marketplaceBridge.getUserAgent();
    }
}
