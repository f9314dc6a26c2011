// Stand-in for BidMachine's NetworkAdUnit: one network ad unit with its mediation parameters.
package io.bidmachine;

import java.util.HashMap;
import java.util.Map;

public class NetworkAdUnit {
    private final Map<String, String> mediationParameters;

    public NetworkAdUnit(Map<String, String> mediationParameters) {
        this.mediationParameters = new HashMap<>(mediationParameters);
    }

    public String getMediationParameter(String key) {
        return mediationParameters.get(key);
    }
}
