/* Stand-in for the FairBid SDK's AppLovin adapter: maps AppLovin's load error codes to FairBid
 * request failures. */
package com.fyber.fairbid.sdk.mediation.adapter.applovin;

import com.fyber.fairbid.ads.RequestFailure;

public final class AppLovinAdapter {
    private AppLovinAdapter() {
    }

    /** 204 no fill; -103/-102 no or failed network; -1001 timeout; -300/-7 bad request or zone. */
    public static RequestFailure getRequestFailure(int errorCode) {
        switch (errorCode) {
            case 204:
                return RequestFailure.NO_FILL;
            case -103:
            case -102:
                return RequestFailure.NETWORK_ERROR;
            case -1001:
                return RequestFailure.TIMEOUT;
            case -300:
            case -7:
                return RequestFailure.CONFIGURATION_ERROR;
            default:
                return RequestFailure.UNKNOWN;
        }
    }
}
