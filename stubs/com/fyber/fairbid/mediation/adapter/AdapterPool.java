/* Stand-in for the FairBid SDK's adapter pool: the network adapters of this app by canonical name,
 * and why one is not available; adapters taken in by start() are started as they join. */
package com.fyber.fairbid.mediation.adapter;

import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.offerwall.NotStartedReason;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdapterPool {
    private final Map<String, NetworkAdapter> adapters = new LinkedHashMap<>();

    public AdapterPool(Collection<? extends NetworkAdapter> networkAdapters) {
        for (NetworkAdapter adapter : networkAdapters) {
            adapters.put(adapter.getCanonicalName(), adapter);
        }
    }

    /** Takes in the adapters of the networks the pool doesn't hold yet, and starts each. */
    public void start(Collection<? extends NetworkAdapter> networkAdapters) {
        List<NetworkAdapter> added = new ArrayList<>();
        synchronized (this) {
            for (NetworkAdapter adapter : networkAdapters) {
                if (adapters.putIfAbsent(adapter.getCanonicalName(), adapter) == null) {
                    added.add(adapter);
                }
            }
            startAdaptersFuture = null;
        }
        for (NetworkAdapter adapter : added) {
            adapter.start();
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

    /** The adapter of the network, or null; with startedOnly, null too while it has not started. */
    public NetworkAdapter get(String canonicalName, boolean startedOnly) {
        return getNetworkAdapter(canonicalName, startedOnly);
    }

    /** The adapter of the network, started or not, or null. */
    public NetworkAdapter get(String canonicalName) {
        return getNetworkAdapter(canonicalName, false);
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

    private SettableFuture<List<NetworkAdapter>> startAdaptersFuture;

    /** Settles with every adapter of the pool once each adapter's start has settled. */
    public synchronized SettableFuture<List<NetworkAdapter>> getStartAdaptersFuture() {
        if (startAdaptersFuture == null) {
            startAdaptersFuture = SettableFuture.create();
            List<NetworkAdapter> all = new ArrayList<>(adapters.values());
            AtomicInteger pending = new AtomicInteger(all.size());
            if (all.isEmpty()) {
                startAdaptersFuture.set(all);
            }
            SettableFuture<List<NetworkAdapter>> future = startAdaptersFuture;
            for (NetworkAdapter adapter : all) {
                adapter.getAdapterStarted().addListener(() -> {
                    if (pending.decrementAndGet() == 0) {
                        future.set(all);
                    }
                }, Runnable::run);
            }
        }
        return startAdaptersFuture;
    }

    /** Every adapter of the pool, started or not. */
    public synchronized List<NetworkAdapter> getAll() {
        return new ArrayList<>(adapters.values());
    }
}
