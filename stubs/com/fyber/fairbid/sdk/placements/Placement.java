/* Stand-in for the FairBid SDK's placement model: a configured placement (id, name, ad type, MREC
 * flag) with its ad units, the first one being the default. DUMMY_PLACEMENT stands for a
 * placement that the configuration does not hold. */
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.internal.Constants;
import com.fyber.offerwall.AdUnit;
import com.fyber.offerwall.FallbackMode;
import com.fyber.offerwall.ImpressionsStore;
import com.fyber.offerwall.ResultPredicate;

import java.util.Collections;
import java.util.List;

public class Placement {
    public static final Placement DUMMY_PLACEMENT =
            new Placement(-1, "", Constants.AdType.UNKNOWN, false, Collections.<AdUnit>emptyList());

    private final int id;
    private final String name;
    private final Constants.AdType adType;
    private final boolean mrec;
    private final List<AdUnit> adUnits;

    public Placement(int id, String name, Constants.AdType adType, boolean mrec, List<AdUnit> adUnits) {
        this.id = id;
        this.name = name;
        this.adType = adType;
        this.mrec = mrec;
        this.adUnits = adUnits;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Constants.AdType getAdType() {
        return adType;
    }

    public boolean isMrec() {
        return mrec;
    }

    public List<AdUnit> getAdUnits() {
        return adUnits;
    }

    /** The first ad unit, or AdUnit.EMPTY for a placement without ad units. */
    public AdUnit getDefaultAdUnit() {
        return adUnits.isEmpty() ? AdUnit.EMPTY : adUnits.get(0);
    }

    /** A show may fall back to another source unless the default ad unit's show strategy is NONE. */
    public boolean canFallbackToExchange() {
        return getDefaultAdUnit().showStrategy != FallbackMode.NONE;
    }

    public boolean canFallbackToMediation() {
        return getDefaultAdUnit().showStrategy != FallbackMode.NONE;
    }

    /** Whether a capping rule of the default ad unit caps this placement. */
    public boolean isCapped(ImpressionsStore impressionsStore) {
        for (ResultPredicate rule : getDefaultAdUnit().cappingRules) {
            if (rule.test(id, impressionsStore)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "Placement{id=" + id + ", name='" + name + "', adType=" + adType + "}";
    }
}
