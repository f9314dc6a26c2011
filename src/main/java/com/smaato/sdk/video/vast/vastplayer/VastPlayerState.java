/*
 * States the VAST player's state machine moves between on PlayerEvent inputs.
 */
package com.smaato.sdk.video.vast.vastplayer;

public enum VastPlayerState {
    SHOW_VIDEO, SHOW_COMPANION, CLOSE_PLAYER, PAUSE_PLAYER, IDLE_PLAYER, VIDEO_COMPLETED_BEFORE_PAUSE, SHOW_COMPANION_AFTER_CLICK
}
