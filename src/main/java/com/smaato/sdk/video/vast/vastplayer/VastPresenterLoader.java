/*
 * Builds a VastVideoPlayerPresenter asynchronously in two stages. First VastPlayerLoader prepares
 * the video player; then this class combines the resulting holder with icon and companion
 * presenters, a state machine and the supplied model. In both stages results travel as Either
 * values, with the left side carrying success and the right side an exception. The final outcome
 * goes to a single onResult consumer. Player-loading failures are forwarded with the same
 * exception the player loader produced.
 */
package com.smaato.sdk.video.vast.vastplayer;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.widget.companion.CompanionPresenterFactory;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.icon.IconPresenterFactory;

public class VastPresenterLoader {
    @NonNull
    public final VastPlayerLoader playerLoader;
    @NonNull
    public final CompanionPresenterFactory companionPresenterFactory;
    @NonNull
    public final IconPresenterFactory iconPresenterFactory;
    @NonNull
    public final VastVideoPlayerStateMachineFactory stateMachineFactory;

    public VastPresenterLoader(@NonNull VastPlayerLoader playerLoader,
                               @NonNull CompanionPresenterFactory companionPresenterFactory,
                               @NonNull IconPresenterFactory iconPresenterFactory,
                               @NonNull VastVideoPlayerStateMachineFactory stateMachineFactory) {
        this.playerLoader = Objects.requireNonNull(playerLoader);
        this.companionPresenterFactory = Objects.requireNonNull(companionPresenterFactory);
        this.iconPresenterFactory = Objects.requireNonNull(iconPresenterFactory);
        this.stateMachineFactory = Objects.requireNonNull(stateMachineFactory);
    }

    public void loadPresenter(@NonNull Logger logger,
                              @NonNull VastScenario vastScenario,
                              @NonNull VastVideoPlayerModel model,
                              @NonNull VastErrorTracker errorTracker,
                              @NonNull NonNullConsumer<Either<VastVideoPlayerPresenter, Exception>> onResult,
                              @NonNull VideoTimings videoTimings,
                              VideoAdViewFactory.VideoPlayerListener playerEventListener) {

        // vastScenario and errorTracker are not checked here; a null vastScenario throws a
        // NullPointerException when its media file scenario is read below.
        Objects.requireNonNull(logger);
        Objects.requireNonNull(model);
        Objects.requireNonNull(onResult);

        // The player loader gets only the media file part of the scenario. The callback captures
        // the full scenario so it can later build the companion presenter and the state machine.
        playerLoader.load(logger, vastScenario.vastMediaFileScenario,
                errorTracker,
                videoPlayerHolderEither -> onPlayerLoaded(logger, vastScenario, model, onResult, videoPlayerHolderEither), videoTimings,
                playerEventListener);
    }

    private void onPlayerLoaded(Logger logger, VastScenario vastScenario, VastVideoPlayerModel model, NonNullConsumer<Either<VastVideoPlayerPresenter, Exception>> onResult, Either<VastVideoPlayerHolder, Exception> videoPlayerHolderEither) {
        createPresenter(logger,
                vastScenario,
                model,
                videoPlayerHolderEither,
                onResult);
    }

    public final void createPresenter(@NonNull Logger logger,
                                      @NonNull VastScenario vastScenario,
                                      @NonNull VastVideoPlayerModel model,
                                      @NonNull Either<VastVideoPlayerHolder, Exception> videoPlayerHolderEither,
                                      @NonNull NonNullConsumer<Either<VastVideoPlayerPresenter, Exception>> onResult) {
        // On failure no presenters or state machine are created, and the exception is wrapped in a
        // new right-side Either.
        final Exception playerException = videoPlayerHolderEither.right();
        if (playerException != null) {
            onResult.accept(Either.right(playerException));
            return;
        }

        // With no exception, the left side must hold the player holder.
        final VastVideoPlayerHolder videoPlayerHolder = Objects.requireNonNull(videoPlayerHolderEither.left());

        // Icons are built from the media file scenario, while the companion presenter is built
        // from the whole scenario.
        final VastElementPresenter iconPresenter = iconPresenterFactory.create(logger, vastScenario.vastMediaFileScenario);

        final VastElementPresenter companionPresenter = companionPresenterFactory.create(logger, vastScenario);

        final StateMachine<PlayerEvent, VastPlayerState> stateMachine = stateMachineFactory.create(vastScenario);

        // The presenter takes the model built by the caller, so the click handler and trackers
        // made by VastVideoPlayerModelFactory are not recreated here.
        VastVideoPlayerPresenter playerPresenter = new VastVideoPlayerPresenter(logger, model, companionPresenter, iconPresenter, videoPlayerHolder, stateMachine);

        onResult.accept(Either.left(playerPresenter));
    }
}
