/*
 * The mediation part of an ad response: the networks of the waterfall, in order.
 */
package com.quarilin.ads.base.model;

import java.util.List;

public final class MediationData {
    private final List<MediationNetwork> mediationNetworks;

    public MediationData(List<MediationNetwork> mediationNetworks) {
        this.mediationNetworks = mediationNetworks;
    }

    public List<MediationNetwork> getMediationNetworks() {
        return mediationNetworks;
    }
}
