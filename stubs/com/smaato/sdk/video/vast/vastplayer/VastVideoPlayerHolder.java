// Stand-in for the Smaato SDK's video-player holder: the prepared player with what drives it.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.video.vast.model.VastMediaFileScenario;

public class VastVideoPlayerHolder {
    public final VideoPlayer videoPlayer;
    public final VastMediaFileScenario vastMediaFileScenario;
    public final VideoViewResizeManager videoViewResizeManager;
    public final SkipButtonVisibilityManager skipButtonVisibilityManager;
    public final RepeatableActionFactory repeatableActionFactory;

    public VastVideoPlayerHolder(VideoPlayer videoPlayer, VastMediaFileScenario vastMediaFileScenario, VideoViewResizeManager videoViewResizeManager, SkipButtonVisibilityManager skipButtonVisibilityManager, RepeatableActionFactory repeatableActionFactory) {
        this.videoPlayer = videoPlayer;
        this.vastMediaFileScenario = vastMediaFileScenario;
        this.videoViewResizeManager = videoViewResizeManager;
        this.skipButtonVisibilityManager = skipButtonVisibilityManager;
        this.repeatableActionFactory = repeatableActionFactory;
    }
}
