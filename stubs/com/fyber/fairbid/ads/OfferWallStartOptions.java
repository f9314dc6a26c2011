/* Stand-in for the FairBid SDK's offer wall start options: the app id, whether virtual currency
 * is used, and whether the advertising id lookup is switched off. */
package com.fyber.fairbid.ads;

public class OfferWallStartOptions {
    private final String appId;
    private final boolean usesVc;
    private final boolean advertisingIdDisabled;

    public OfferWallStartOptions(String appId, boolean usesVc, boolean advertisingIdDisabled) {
        this.appId = appId;
        this.usesVc = usesVc;
        this.advertisingIdDisabled = advertisingIdDisabled;
    }

    public String getAppId() {
        return appId;
    }

    public boolean getUsesVc() {
        return usesVc;
    }

    public boolean isAdvertisingIdDisabled() {
        return advertisingIdDisabled;
    }
}
