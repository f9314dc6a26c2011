// Stand-in for the Smaato SDK's VideoClicks model: the click-through of a linear creative.
package com.smaato.sdk.video.vast.model;

public final class VideoClicks {
    public final VideoClick clickThrough;

    public VideoClicks(VideoClick clickThrough) {
        this.clickThrough = clickThrough;
    }

    public static final class VideoClick {
        public final String uri;

        public VideoClick(String uri) {
            this.uri = uri;
        }
    }
}
