/*
 * Static play, pause and play-when-ready entry points for a PlaybackController; their bodies are
 * empty, so calls change nothing.
 */
package com.yandex.mobile.ads.impl;

public final class PlayerCommandHelper {
    public static void setPlayWhenReady(PlaybackController player, boolean playWhenReady) {
    }

    public static void play(PlaybackController player) {
    }

    public static void pause(PlaybackController player) {
    }
}
