// Stand-in for the Smaato SDK's skip-button visibility manager: keeps the video timings it follows.
package com.smaato.sdk.video.vast.vastplayer;

public class SkipButtonVisibilityManager {
    public final VideoTimings videoTimings;

    private SkipButtonVisibilityManager(VideoTimings videoTimings) {
        this.videoTimings = videoTimings;
    }

    public static SkipButtonVisibilityManager create(VideoTimings videoTimings) {
        return new SkipButtonVisibilityManager(videoTimings);
    }
}
