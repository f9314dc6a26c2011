/*
 * Static entry points, one per player listener event, each taking a Player.Listener and that
 * event's data: position changes, playback state, errors, metadata, tracks, media items, volume
 * and more. Every body is empty. The listener is therefore never called, and nothing is stored or
 * returned. Callers may use any of them, in any order, without changing player or listener state.
 */
package com.yandex.mobile.ads.impl;

import com.quarilin.ads.exo.metadata.Metadata;

import java.util.List;

public final class PlayerEventDispatcher {
    /**
     * Both position infos and the reason are accepted but never passed to the listener.
     */
    public static void onPositionDiscontinuity(Player.Listener listener, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int positionDiscontinuityReason) {
    }

    public static void onSeekProcessed(Player.Listener listener) {
    }

    public static void onAudioSessionIdChanged(Player.Listener listener, int audioSessionId) {
    }

    public static void onMetadata(Player.Listener listener, Metadata metadata) {
    }

    public static void onTrackGroupsChanged(Player.Listener listener, TrackGroupArray trackGroups) {
    }

    public static void onPlaybackParametersChanged(Player.Listener listener, PlaybackParameters playbackParameters) {
    }

    public static void onErrorInfoChanged(Player.Listener listener, ErrorInfo error) {
    }

    public static void onDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {
    }

    /**
     * The Events bundle is ignored like every other argument here; no per-event calls are made
     * from it.
     */
    public static void onEvents(Player.Listener listener, Player.Events events) {
    }

    public static void onVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {
    }

    public static void onMediaItemTransition(Player.Listener listener, MediaItem mediaItem, int reason) {
    }

    public static void onMediaMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    public static void onPlayWhenReadyChanged(Player.Listener listener, boolean playWhenReady, int reason) {
    }

    /**
     * Both error entry points take a PlaybackException and neither rethrows it, so a caller's
     * error path continues unaffected.
     */
    public static void onPlayerError(Player.Listener listener, PlaybackException error) {
    }

    /**
     * The deprecated entry points remain callable with unchanged signatures and, like the rest, do
     * nothing.
     */
    @Deprecated
    public static void onSeekStarted(Player.Listener listener) {
    }

    public static void onPlayerErrorChanged(Player.Listener listener, PlaybackException error) {
    }

    @Deprecated
    public static void onStaticMetadataChanged(Player.Listener listener, List list) {
    }

    @Deprecated
    public static void onPositionReset(Player.Listener listener) {
    }

    public static void onIsPlayingChanged(Player.Listener listener, boolean z) {
    }

    @Deprecated
    public static void onPlayerStateChanged(Player.Listener listener, boolean playWhenReady, int playbackState) {
    }

    public static void onPlaybackStateUpdated(Player.Listener listener, boolean playWhenReady, int reason) {
    }

    public static void onIsLoadingChanged(Player.Listener listener, boolean isLoading) {
    }

    public static void onRepeatModeChanged(Player.Listener listener, int repeatMode) {
    }

    public static void onPlaybackStateChanged(Player.Listener listener, int playbackState) {
    }

    public static void onShuffleModeEnabledChanged(Player.Listener listener, boolean shuffleModeEnabled) {
    }

    public static void onRenderedFirstFrame(Player.Listener listener) {
    }

    /**
     * The reason and the previous state integer are accepted and ignored.
     */
    public static void onTimelineChanged(Player.Listener listener, int reason, int oldState) {
    }

    public static void onVolumeChanged(Player.Listener listener, float volume) {
    }
}
