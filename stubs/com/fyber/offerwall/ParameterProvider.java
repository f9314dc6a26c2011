/* Stand-in for the FairBid SDK's request parameter provider. */
package com.fyber.offerwall;

import java.util.Map;

public interface ParameterProvider {
    Map<String, String> getParameters();
}
