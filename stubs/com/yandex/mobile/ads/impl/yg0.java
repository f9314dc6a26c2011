// Stand-in for the Yandex Mobile Ads SDK's obfuscated mediation loader of one adapter type: the
// waterfall's networks, the local extras for their adapters, and the making of a network's adapter.
package com.yandex.mobile.ads.impl;

import com.quarilin.ads.base.model.MediationNetwork;
import com.quarilin.ads.mediation.base.MediationAdapter;

import java.util.List;
import java.util.Map;

public class yg0<T extends MediationAdapter> {
    public final Class<T> adapterClass;
    public final List<MediationNetwork> mediationNetworks;
    public final Map<String, Object> localExtras;

    public yg0(Class<T> adapterClass, List<MediationNetwork> mediationNetworks, Map<String, Object> localExtras) {
        this.adapterClass = adapterClass;
        this.mediationNetworks = mediationNetworks;
        this.localExtras = localExtras;
    }

    /**
     * The network's adapter, made by its class name; null when that class is not here, is not of
     * this adapter type, cannot be made, or the adapter says it is not available.
     */
    public T a(MediationNetwork network) {
        try {
            T adapter = adapterClass.cast(Class.forName(network.getAdapter()).getDeclaredConstructor().newInstance());
            return adapter.isAvailable() ? adapter : null;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
