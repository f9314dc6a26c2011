/* Stand-in for the FairBid SDK's adapter pool: the network adapters of this app by canonical name,
 * and why one is not available. */
package com.fyber.fairbid.mediation.adapter;

import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.offerwall.NotStartedReason;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdapterPool {
    private final Map<String, NetworkAdapter> adapters = new LinkedHashMap<>();

    public AdapterPool(Collection<? extends NetworkAdapter> networkAdapters) {
        for (NetworkAdapter adapter : networkAdapters) {
            adapters.put(adapter.getCanonicalName(), adapter);
        }
    }

    /** The adapter of the network, or null; with startedOnly, null too while it has not started. */
    public synchronized NetworkAdapter getNetworkAdapter(String canonicalName, boolean startedOnly) {
        NetworkAdapter adapter = adapters.get(canonicalName);
        if (adapter == null || (startedOnly && !adapter.isInitialized())) {
            return null;
        }
        return adapter;
    }

    /** Null when the network's adapter has started or is still starting. */
    public synchronized NotStartedReason getStartFailureReason(String canonicalName) {
        NetworkAdapter adapter = adapters.get(canonicalName);
        if (adapter == null) {
            return NotStartedReason.ADAPTER_NOT_FOUND;
        }
        if (!adapter.getAdapterStarted().isDone() || adapter.isInitialized()) {
            return null;
        }
        return NotStartedReason.UNKNOWN;
    }

    /** Every adapter of the pool, started or not. */
    public synchronized List<NetworkAdapter> getAll() {
        return new ArrayList<>(adapters.values());
    }
}
