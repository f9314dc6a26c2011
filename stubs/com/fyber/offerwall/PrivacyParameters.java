/* Stand-in for the FairBid SDK's privacy parameters: the key/value pairs a privacy signal adds to
 * requests. */
package com.fyber.offerwall;

import java.util.Map;

public class PrivacyParameters {
    public final Map<String, ?> params;

    public PrivacyParameters(Map<String, ?> params) {
        this.params = params;
    }
}
