/* Stand-in for the FairBid SDK's placements handler: holds the placements of the mediation
 * configuration by id, answers a lookup with DUMMY_PLACEMENT for an unknown id, and tells its
 * listeners of each new set of placements. It also caches the latest request result (a future) of
 * each placement and ad type, for a show to take or a new request to reuse while its fill cools
 * down. */
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.offerwall.PlacementRequestResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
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

    private final Map<AuditKey, SettableFuture<PlacementRequestResult>> auditResults = new ConcurrentHashMap<>();

    /** Keeps the future of the latest request of the placement and ad type. */
    public void saveAuditResultFuture(int placementId, Constants.AdType adType, SettableFuture<PlacementRequestResult> future) {
        auditResults.put(new AuditKey(placementId, adType), future);
    }

    public SettableFuture<PlacementRequestResult> getAuditResultFuture(int placementId, Constants.AdType adType) {
        return auditResults.get(new AuditKey(placementId, adType));
    }

    /** The finished result of the latest request, or null while none is there or it has not finished (or failed). */
    public PlacementRequestResult getAuditResultImmediately(Constants.AdType adType, int placementId) {
        SettableFuture<PlacementRequestResult> future = getAuditResultFuture(placementId, adType);
        if (future == null || !future.isDone()) {
            return null;
        }
        try {
            return future.get();
        } catch (Exception e) {
            return null;
        }
    }

    public void removeCachedPlacement(int placementId, Constants.AdType adType) {
        auditResults.remove(new AuditKey(placementId, adType));
    }

    /** Takes out the finished results with a fill of the ad type (another ad of it is being shown) and gives their placement ids. */
    public Set<Integer> removeInvalidatedFills(Constants.AdType adType) {
        Set<Integer> placementIds = new HashSet<>();
        Iterator<Map.Entry<AuditKey, SettableFuture<PlacementRequestResult>>> entries = auditResults.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<AuditKey, SettableFuture<PlacementRequestResult>> entry = entries.next();
            if (entry.getKey().adType != adType) {
                continue;
            }
            PlacementRequestResult result = getAuditResultImmediately(adType, entry.getKey().placementId);
            if (result != null && result.getHasFill()) {
                entries.remove();
                placementIds.add(entry.getKey().placementId);
            }
        }
        return placementIds;
    }

    private static final class AuditKey {
        final int placementId;
        final Constants.AdType adType;

        AuditKey(int placementId, Constants.AdType adType) {
            this.placementId = placementId;
            this.adType = adType;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof AuditKey && ((AuditKey) other).placementId == placementId
                    && ((AuditKey) other).adType == adType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(placementId, adType);
        }
    }
}
