/*
 * Inputs that drive the VAST player's state machine transitions.
 */
package com.smaato.sdk.video.vast.vastplayer;

public enum PlayerEvent {
    VIDEO_COMPLETED, VIDEO_SKIPPED, CLOSE_BUTTON_CLICKED, CLICKED, ERROR, RESUME
}
