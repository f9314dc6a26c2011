/*
 * Holds beacon URLs for each event, plus the set of events already fired. getUrls hands out an
 * event's URLs until markFired records that event, and getUrls never marks anything itself.
 */
package com.smaato.sdk.video.vast.tracking;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.VastBeaconEvent;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VastBeaconTracker2 {

    @NonNull
    public final Map<VastBeaconEvent, Collection<String>> beaconUrls;
    @NonNull
    public final Set<VastBeaconEvent> firedEvents = Collections.synchronizedSet(new HashSet<>());

    public VastBeaconTracker2(@NonNull Map<VastBeaconEvent, Collection<String>> beaconUrls) {
        // Copies the map so later changes to the caller's map do not affect lookups. The URL
        // collections themselves are still shared.
        this.beaconUrls = new HashMap<>(Objects.requireNonNull(beaconUrls));
    }

    @NonNull
    public Set<String> getUrls(@NonNull VastBeaconEvent vastBeaconEvent) {
        // An event that has already fired returns an empty set, even if URLs exist for it.
        if (firedEvents.contains(vastBeaconEvent)) {
            return Collections.emptySet();
        } else if (beaconUrls.containsKey(vastBeaconEvent)) {
            final Collection<String> urls = beaconUrls.get(vastBeaconEvent);
            if (urls != null) {
                // Returns an unmodifiable copy without duplicates. A missing key and a null value
                // both fall through to an empty set.
                return Collections.unmodifiableSet(new HashSet<>(urls));
            }
        }
        return Collections.emptySet();
    }

    public boolean isFired(@NonNull VastBeaconEvent vastBeaconEvent) {
        return firedEvents.contains(vastBeaconEvent);
    }

    public void markFired(@NonNull VastBeaconEvent vastBeaconEvent) {
        firedEvents.add(vastBeaconEvent);
    }
}
