/* Stand-in for the FairBid SDK's placements handler: holds the placements of the mediation
 * configuration by id, answers a lookup with DUMMY_PLACEMENT for an unknown id, and tells its
 * listeners of each new set of placements. */
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.common.lifecycle.EventStream;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class PlacementsHandler implements IPlacementsHandler {
    private final EventStream<PlacementChangeEvent> changes = EventStream.create();
    private volatile Map<Integer, Placement> placements = Collections.emptyMap();

    @Override
    public Map<Integer, Placement> getPlacements() {
        return placements;
    }

    public Placement getPlacementForId(int id) {
        Placement placement = placements.get(id);
        return placement != null ? placement : Placement.DUMMY_PLACEMENT;
    }

    /** Replaces the placements and tells the listeners; allVariants says whether the set is complete. */
    public void setPlacements(Map<Integer, Placement> newPlacements, boolean allVariants) {
        placements = Collections.unmodifiableMap(new HashMap<>(newPlacements));
        changes.sendEvent(new PlacementChangeEvent(placements, allVariants));
    }

    @Override
    public void addPlacementsListener(Executor executor, EventStream.EventListener<PlacementChangeEvent> listener) {
        changes.addListener(listener, executor);
    }

    @Override
    public void removePlacementsListener(EventStream.EventListener<PlacementChangeEvent> listener) {
        changes.removeListener(listener);
    }
}
