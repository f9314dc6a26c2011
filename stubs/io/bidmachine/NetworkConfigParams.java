// Stand-in for BidMachine's NetworkConfigParams: the network's string parameters, each taken
// out once by removeFromNetworkParams.
package io.bidmachine;

import java.util.HashMap;
import java.util.Map;

public class NetworkConfigParams {
    private final Map<String, String> networkParams;

    public NetworkConfigParams(Map<String, String> networkParams) {
        this.networkParams = new HashMap<>(networkParams);
    }

    public String removeFromNetworkParams(String key) {
        return networkParams.remove(key);
    }
}
