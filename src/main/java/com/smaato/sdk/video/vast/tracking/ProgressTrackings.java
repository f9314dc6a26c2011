/*
 * Groups trackings into buckets keyed by a playback percentage and reports the trackings that are
 * due at a position but have not yet been fired. fromEvents turns each tracking's offset string
 * into a percentage of the duration and files it under that key. getDueTrackings then gathers
 * every bucket whose key is at or below the current percentage and leaves out anything already
 * recorded by markFired. Callers must call markFired after firing, or the same trackings come back
 * on every later call. Only firedTrackings is synchronized; the bucket array is not.
 */
package com.smaato.sdk.video.vast.tracking;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Sets;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.utils.VastVideoPlayerTimeConverterUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProgressTrackings {

    @NonNull
    public final SparseArray<Set<Tracking>> trackingsByOffset;
    @NonNull
    public final Set<Tracking> firedTrackings = Collections.synchronizedSet(new HashSet<>());

    public ProgressTrackings(@NonNull SparseArray<Set<Tracking>> trackingsByOffset) {
        this.trackingsByOffset = trackingsByOffset;
    }

    public static void putTracking(
            @NonNull SparseArray<Set<Tracking>> trackingsByOffset,
            @NonNull Tracking tracking,
            int offset) {
        // Adds to an existing bucket in place, or creates one. SparseArray.append still stores
        // keys that are smaller than existing ones in order. Duplicates are merged by the Set.
        final Set<Tracking> list = trackingsByOffset.get(offset);
        if (list != null) {
            list.add(tracking);
        } else {
            final Set<Tracking> newList = new HashSet<>();
            newList.add(tracking);
            trackingsByOffset.append(offset, newList);
        }
    }

    @NonNull
    public static ProgressTrackings fromEvents(
            @NonNull Map<VastEvent, List<Tracking>> trackings,
            long duration,
            @NonNull Logger logger) {

        final SparseArray<Set<Tracking>> trackingsByOffset = new SparseArray<>();

        for (VastEvent event : VastEvent.EVENTS_WITH_OFFSET) {
            Objects.onNotNull(
                    trackings.get(event),
                    trackingList -> fillOffsets(duration, logger, trackingsByOffset, trackingList)
            );
        }

        return new ProgressTrackings(trackingsByOffset);
    }

    public static void fillOffsets(long duration, Logger logger, SparseArray<Set<Tracking>> trackingsByOffset, List<Tracking> trackingList) {
        for (Tracking tracking : trackingList) {
            final int offset = VastVideoPlayerTimeConverterUtils.convertOffsetStringToPercentage(tracking.offset, duration, logger);
            // A negative converted offset is skipped, so that tracking never becomes due.
            if (offset >= 0) {
                putTracking(trackingsByOffset, tracking, offset);
            }
        }
    }

    @NonNull
    public Set<Tracking> getDueTrackings(Logger logger, long currentPosition, long duration) {
        Set<Tracking> result = new HashSet<>();
        // Guards the division below against a zero duration.
        if (duration == 0) {
            logger.warning(LogDomain.VAST, "Video duration is 0");
            return result;
        }
        // Integer division truncates. For example, position 4500 with duration 10000 gives 45, so
        // buckets keyed 0 to 45 are due.
        final long proportion = 100 * currentPosition / duration;
        for (int i = 0; i < trackingsByOffset.size(); i++) {
            // Every key at or below the proportion counts, so an offset that was passed over is
            // still returned on later calls until it is marked fired.
            if (trackingsByOffset.keyAt(i) <= proportion) {
                result.addAll(Sets.retainToSet(
                        trackingsByOffset.valueAt(i),
                        this::isNotFired
                ));
            }
        }

        return result;
    }

    private boolean isNotFired(Tracking tracking) {
        return !firedTrackings.contains(tracking);
    }

    public void markFired(@NonNull Tracking tracking) {
        firedTrackings.add(tracking);
    }
}
