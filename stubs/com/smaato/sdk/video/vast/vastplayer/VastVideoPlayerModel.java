// Stand-in for the Smaato SDK's video-player model: the trackers, click handler and flags of one ad.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;

public class VastVideoPlayerModel {
    public final VastErrorTracker errorTracker;
    public final VastEventTracker eventTracker;
    public final VastBeaconTracker beaconTracker;
    public final ClickHandler clickHandler;
    public final boolean isCompanionEnabled;
    public final boolean isEndCardEnabled;
    public final VideoAdViewFactory.VideoPlayerListener videoPlayerListener;

    public VastVideoPlayerModel(VastErrorTracker errorTracker, VastEventTracker eventTracker, VastBeaconTracker beaconTracker, ClickHandler clickHandler, boolean isCompanionEnabled, boolean isEndCardEnabled, VideoAdViewFactory.VideoPlayerListener videoPlayerListener) {
        this.errorTracker = errorTracker;
        this.eventTracker = eventTracker;
        this.beaconTracker = beaconTracker;
        this.clickHandler = clickHandler;
        this.isCompanionEnabled = isCompanionEnabled;
        this.isEndCardEnabled = isEndCardEnabled;
        this.videoPlayerListener = videoPlayerListener;
    }
}
