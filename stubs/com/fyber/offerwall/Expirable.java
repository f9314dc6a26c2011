/* Stand-in for the FairBid SDK's expirable item: when it started, how long it lasts, when it
 * expires, and the hook run when its expiration timer ends. */
package com.fyber.offerwall;

public interface Expirable {
    long startedAt();

    long duration();

    long expiresAt();

    void onExpirationEnded();
}
