// Stand-in for the Smaato SDK's video ad view factory: only its player listener type here.
package com.smaato.sdk.video.ad;

public class VideoAdViewFactory {
    public interface VideoPlayerListener {
    }
}
