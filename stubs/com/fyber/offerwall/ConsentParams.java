/* Stand-in for the FairBid SDK's consent flags: the key/value pairs the consent state adds to
 * analytics events, and the factory that reads them at event time. */
package com.fyber.offerwall;

import java.util.Map;

public class ConsentParams {
    public final Map<String, ?> params;

    public ConsentParams(Map<String, ?> params) {
        this.params = params;
    }

    public interface PrivacyParamsFactory {
        ConsentParams create();
    }
}
