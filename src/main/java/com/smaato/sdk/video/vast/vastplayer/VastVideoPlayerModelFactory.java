/*
 * Assembles a VastVideoPlayerModel for one VAST scenario from long-lived collaborators held by the
 * factory and per-ad values passed to createModel. The link handler, the tracker creators and the
 * companion flag are fixed at construction. The logger, error tracker, end-card flag and listener
 * can differ on each call. Each call builds a fresh click handler and fresh event and beacon
 * trackers, so models made by one factory share no tracking state.
 */
package com.smaato.sdk.video.vast.vastplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

public class VastVideoPlayerModelFactory {

    @NonNull
    public final LinkHandler linkHandler;
    @NonNull
    public final VastEventTrackerCreator eventTrackerCreator;
    @NonNull
    public final VastBeaconTrackerCreator beaconTrackerCreator;
    /**
     * Applies to every model this factory creates, unlike isEndCardEnabled, which is chosen per
     * createModel call.
     */
    public final boolean isCompanionEnabled;

    public VastVideoPlayerModelFactory(@NonNull LinkHandler linkHandler,
                                       @NonNull VastEventTrackerCreator eventTrackerCreator,
                                       @NonNull VastBeaconTrackerCreator beaconTrackerCreator,
                                       boolean isCompanionEnabled) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.eventTrackerCreator = Objects.requireNonNull(eventTrackerCreator);
        this.beaconTrackerCreator = Objects.requireNonNull(beaconTrackerCreator);
        this.isCompanionEnabled = isCompanionEnabled;
    }

    @NonNull
    public VastVideoPlayerModel createModel(@NonNull Logger logger,
                                            @NonNull VastScenario vastScenario,
                                            @NonNull VastErrorTracker customTracker,
                                            boolean isEndCardEnabled,
                                            @Nullable VideoAdViewFactory.VideoPlayerListener videoPlayerListener) {
        // The click-through fallback comes only from the media file scenario's VideoClicks, so
        // that is what ClickHandler uses when a click supplies no URL.
        ClickHandler clickHandler = new ClickHandler(logger, linkHandler, vastScenario.vastMediaFileScenario.videoClicks);
        VastBeaconTracker beaconTracker = beaconTrackerCreator.createBeaconTracker(vastScenario);
        VastEventTracker eventTracker = eventTrackerCreator.createEventTracker(vastScenario);

        // customTracker is handed to the model unchanged alongside the newly created event and
        // beacon trackers; the factory creates no error tracker of its own.
        return new VastVideoPlayerModel(customTracker, eventTracker, beaconTracker, clickHandler, isCompanionEnabled, isEndCardEnabled, videoPlayerListener);

    }
}
