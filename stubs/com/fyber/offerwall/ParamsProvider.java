/* Stand-in for the FairBid SDK's custom request parameters provider. */
package com.fyber.offerwall;

import java.util.Map;

public interface ParamsProvider {
    Map<String, ?> getParams();
}
