/*
 * Prepares a video player for a media file and, after checking it, wraps it in a
 * VastVideoPlayerHolder delivered through onResult. load asks VideoPlayerPreparer for a player and
 * routes its asynchronous Either result to handlePlayerResult. There the player's real duration is
 * checked against the duration declared in the scenario. The volume is then set from the
 * loader-wide mute flag, and resize and skip-button managers are attached. Every failure is
 * reported to the VastErrorTracker with a code chosen by failure kind and is also passed to
 * onResult as a right-side Either.
 */
package com.smaato.sdk.video.vast.vastplayer;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.vastplayer.exception.MalformedVideoPlayerException;
import com.smaato.sdk.video.vast.vastplayer.exception.UnsupportedVideoPlayerException;

public class VastPlayerLoader {
    @NonNull
    public final VideoPlayerPreparer playerPreparer;
    @NonNull
    public final RepeatableActionFactory repeatableActionFactory;
    /**
     * Fixed for every player this loader prepares; applied as volume 0 or 1 just before the holder
     * is built.
     */
    public final boolean isMuted;

    public VastPlayerLoader(@NonNull VideoPlayerPreparer playerPreparer,
                            @NonNull RepeatableActionFactory repeatableActionFactory,
                            boolean isMuted) {
        this.playerPreparer = Objects.requireNonNull(playerPreparer);
        this.repeatableActionFactory = Objects.requireNonNull(repeatableActionFactory);
        this.isMuted = isMuted;
    }

    public void load(@NonNull Logger logger,
                     @NonNull VastMediaFileScenario vastMediaFileScenario,
                     @NonNull VastErrorTracker errorTracker,
                     @NonNull NonNullConsumer<Either<VastVideoPlayerHolder, Exception>> onResult,
                     @NonNull VideoTimings videoTimings,
                     VideoAdViewFactory.VideoPlayerListener videoPlayerListener) {

        // vastMediaFileScenario is not checked, but its mediaFile is read right away below, so a
        // null one throws a NullPointerException.
        Objects.requireNonNull(logger);
        Objects.requireNonNull(onResult);

        // The preparer does not get videoTimings or errorTracker; the callback carries them so the
        // prepared player can be checked and wrapped.
        playerPreparer.prepareNewVideoPlayer(logger, vastMediaFileScenario.mediaFile,
                videoPlayerEither -> onPlayerPrepared(vastMediaFileScenario, errorTracker, onResult, videoTimings, videoPlayerEither), videoPlayerListener);
    }

    private void onPlayerPrepared(VastMediaFileScenario vastMediaFileScenario, VastErrorTracker errorTracker, NonNullConsumer<Either<VastVideoPlayerHolder, Exception>> onResult, VideoTimings videoTimings, Either<VideoPlayer, Exception> videoPlayerEither) {
        handlePlayerResult(vastMediaFileScenario,
                videoPlayerEither, errorTracker, onResult, videoTimings);
    }

    public final void handlePlayerResult(@NonNull VastMediaFileScenario vastMediaFileScenario,
                                         @NonNull Either<VideoPlayer, Exception> videoPlayerEither,
                                         @NonNull VastErrorTracker errorTracker,
                                         @NonNull NonNullConsumer<Either<VastVideoPlayerHolder, Exception>> onResult,
                                         @NonNull VideoTimings videoTimings) {
        MediaFile mediaFile = vastMediaFileScenario.mediaFile;
        final Exception error = videoPlayerEither.right();
        if (error == null) {
            final VideoPlayer videoPlayer = Objects.requireNonNull(videoPlayerEither.left());
            final long expectedDurationMillis = vastMediaFileScenario.duration;
            final long realDurationMills = videoPlayer.getDuration();
            // The absolute difference means a video that is too short fails the same way as one
            // that is too long. With 15000 expected, a real duration of 17500 passes (diff 2500)
            // and 11900 fails (diff 3100).
            final long diff = Math.abs(realDurationMills - expectedDurationMillis);

            // the prepared video may differ from the expected duration by at most 3 seconds
            if (diff > 3000L) {
                // A duration mismatch is tracked as code 202 and reported as a new exception; the
                // prepared player is neither wrapped nor handed back.
                errorTracker.track(new PlayerState.Builder().setErrorCode(202).build());
                videoPlayer.release();
                onResult.accept(Either.right(new Exception("Video player expecting different duration")));
                return;
            }
            // Resizing follows the chosen media file and skip-button visibility follows
            // videoTimings; both are fixed for the life of the holder.
            final VideoViewResizeManager resizeManagerResult = VideoViewResizeManager.create(mediaFile);
            final SkipButtonVisibilityManager skipButtonVisibilityManagerResult = SkipButtonVisibilityManager.create(videoTimings);
            final float muteVolume = 0.0f;
            final float unMuteVolume = 1.0f;
            videoPlayer.setVolume(isMuted ? muteVolume : unMuteVolume);

            final VastVideoPlayerHolder videoPlayerHolder = new VastVideoPlayerHolder(videoPlayer,
                    vastMediaFileScenario,
                    resizeManagerResult,
                    skipButtonVisibilityManagerResult,
                    repeatableActionFactory);

            onResult.accept(Either.left(videoPlayerHolder));
        } else {
            // Rethrowing lets the catch clauses pick the tracking code by exception type:
            // unsupported or malformed players get 405 and any other exception gets 400. The
            // original error, not a new one, is then passed to onResult.
            try {
                throw error;
            } catch (UnsupportedVideoPlayerException | MalformedVideoPlayerException e) {
                errorTracker.track(new PlayerState.Builder().setErrorCode(405).build());
            } catch (Exception e) {
                errorTracker.track(new PlayerState.Builder().setErrorCode(400).build());
            }
            onResult.accept(Either.right(error));
        }
    }
}
