/* Stand-in for the FairBid SDK's start state: the SDK counts as started (or starting) once
 * SdkStarter has started it, until it is disabled. */
package com.fyber.fairbid.internal;

import com.fyber.SdkStarter;

public class FairBidState {
    private volatile boolean disabled;

    public boolean isFairBidSdkStartedOrStarting() {
        return !disabled && SdkStarter.isSdkStarted();
    }

    public void disableSDK() {
        disabled = true;
    }
}
