// Stand-in for the Smaato SDK's video player: its duration in milliseconds and its volume.
package com.smaato.sdk.video.vast.vastplayer;

public interface VideoPlayer {
    long getDuration();

    void setVolume(float volume);
}
