/* Stand-in for the FairBid SDK offer-wall public API: options of one offer-wall show. */
package com.fyber.fairbid.ads.offerwall;

import java.util.Map;

public class ShowOptions {
    public final boolean closeOnRedirect;
    public final Map<String, String> customParams;

    public ShowOptions(boolean closeOnRedirect, Map<String, String> customParams) {
        this.closeOnRedirect = closeOnRedirect;
        this.customParams = customParams;
    }

    public boolean getCloseOnRedirect() {
        return closeOnRedirect;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }
}
