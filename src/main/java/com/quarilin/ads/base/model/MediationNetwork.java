/*
 * One network of a mediation waterfall: the class name of its adapter and the network's own data,
 * which the adapter receives as its server extras.
 */
package com.quarilin.ads.base.model;

import java.util.Map;

public final class MediationNetwork {
    private final String adapter;
    private final Map<String, String> networkData;

    public MediationNetwork(String adapter, Map<String, String> networkData) {
        this.adapter = adapter;
        this.networkData = networkData;
    }

    public String getAdapter() {
        return adapter;
    }

    public Map<String, String> getNetworkData() {
        return networkData;
    }
}
