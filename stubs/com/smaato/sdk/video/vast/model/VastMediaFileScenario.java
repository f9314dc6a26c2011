// Stand-in for the Smaato SDK's VAST media-file scenario: the chosen media file, its declared
// duration in milliseconds and its video clicks.
package com.smaato.sdk.video.vast.model;

public class VastMediaFileScenario {
    public final MediaFile mediaFile;
    public final long duration;
    public final VideoClicks videoClicks;

    public VastMediaFileScenario(MediaFile mediaFile, long duration, VideoClicks videoClicks) {
        this.mediaFile = mediaFile;
        this.duration = duration;
        this.videoClicks = videoClicks;
    }
}
