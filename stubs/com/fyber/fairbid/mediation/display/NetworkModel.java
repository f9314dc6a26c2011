/* Stand-in for the FairBid SDK's network instance model in a waterfall. */
package com.fyber.fairbid.mediation.display;

import com.fyber.fairbid.internal.Constants;
import com.fyber.offerwall.ChainedValueStore;
import com.fyber.offerwall.ImpressionsStore;
import com.fyber.offerwall.ResultPredicate;
import java.util.List;
import java.util.Map;

public class NetworkModel {
    private final String name;
    public final int networkId;
    public final Constants.AdType adType;
    public final int instanceType;
    public final int priority;
    private final String instanceId;
    public final List<?> cappingIntervals;
    public final Map<String, ?> instanceData;
    public final double cpm;
    public final double pricingValue;
    public final Object metadata;
    /** Fetch timeout in seconds. */
    public final int timeout;
    /** The instance's own settings, over the model defaults when the metadata holds them. */
    public final ChainedValueStore dataHolder = new ChainedValueStore();
    /** How many demand partners the instance stands for (0 when unknown). */
    public int partnersCount;
    /** The ad unit the instance belongs to, or -1 when it has none. */
    public int adUnitId = -1;

    public NetworkModel(String name, int networkId, Constants.AdType adType, int instanceType, int priority,
                        String instanceId, List<Object> cappingIntervals, Map<String, Object> instanceData, double cpm,
                        double pricingValue, double floor, double ceiling, Object metadata, int timeout) {
        this.name = name;
        this.networkId = networkId;
        this.adType = adType;
        this.instanceType = instanceType;
        this.priority = priority;
        this.instanceId = instanceId;
        this.cappingIntervals = cappingIntervals;
        this.instanceData = instanceData;
        this.cpm = cpm;
        this.pricingValue = pricingValue;
        this.metadata = metadata;
        this.timeout = timeout;
        if (metadata instanceof ChainedValueStore) {
            dataHolder.setDefaultValueProvider((ChainedValueStore) metadata);
        }
    }

    public int getFetchTimeoutSeconds() {
        return timeout;
    }

    /** The instance data the exchange gets back with a bid. */
    public Map<String, ?> getPostbackData() {
        return instanceData;
    }

    public String getName() {
        return name;
    }

    public String getInstanceId() {
        return instanceId;
    }

    /** Whether one of the instance's capping rules (ResultPredicate entries of cappingIntervals) caps its network id. */
    public boolean isCapped(ImpressionsStore impressionsStore) {
        for (Object rule : cappingIntervals) {
            if (rule instanceof ResultPredicate && ((ResultPredicate) rule).test(networkId, impressionsStore)) {
                return true;
            }
        }
        return false;
    }

    /** Instance types: 1 traditional, 2 programmatic, 3 marketplace, 4 non-traditional. */
    public boolean isProgrammatic() {
        return instanceType == 2;
    }
}
