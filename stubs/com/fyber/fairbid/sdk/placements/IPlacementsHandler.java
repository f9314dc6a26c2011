/* Stand-in for the FairBid SDK's placements handler interface: the configured placements and the
 * listeners told when they change. */
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.common.lifecycle.EventStream;

import java.util.Map;
import java.util.concurrent.Executor;

public interface IPlacementsHandler {
    /** The placements by id after a change; allVariants says whether the set is complete. */
    final class PlacementChangeEvent {
        public final Map<Integer, Placement> placements;
        public final boolean allVariants;

        public PlacementChangeEvent(Map<Integer, Placement> placements, boolean allVariants) {
            this.placements = placements;
            this.allVariants = allVariants;
        }
    }

    Map<Integer, Placement> getPlacements();

    void addPlacementsListener(Executor executor, EventStream.EventListener<PlacementChangeEvent> listener);

    void removePlacementsListener(EventStream.EventListener<PlacementChangeEvent> listener);
}
