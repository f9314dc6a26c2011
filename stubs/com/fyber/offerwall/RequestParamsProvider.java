/* Stand-in for the FairBid SDK's provider of the request parameters that reports carry. */
package com.fyber.offerwall;

import java.util.Map;

public interface RequestParamsProvider {
    Map<String, ?> requestParams();
}
