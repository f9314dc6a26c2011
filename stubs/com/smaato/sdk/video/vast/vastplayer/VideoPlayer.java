// Stand-in for the Smaato SDK's video player: its duration in milliseconds, its volume and its
// release.
package com.smaato.sdk.video.vast.vastplayer;

public interface VideoPlayer {
    long getDuration();

    void setVolume(float volume);

    default void release() {
    }
}
