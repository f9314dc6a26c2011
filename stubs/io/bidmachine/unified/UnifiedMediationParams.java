// Stand-in for BidMachine's UnifiedMediationParams: string mediation parameters by name.
package io.bidmachine.unified;

import java.util.HashMap;
import java.util.Map;

public class UnifiedMediationParams {
    private final Map<String, String> params;

    public UnifiedMediationParams(Map<String, String> params) {
        this.params = new HashMap<>(params);
    }

    public String getString(String key) {
        return params.get(key);
    }
}
