/* Stand-in for the FairBid SDK's HTTP layer: the User-Agent a request is sent with. */
package com.fyber.fairbid.http.requests;

public interface UserAgentProvider {
    String getUserAgent();
}
