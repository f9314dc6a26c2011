package com.smaato.sdk.video.vast.vastplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.vastplayer.exception.UnsupportedVideoPlayerException;
import com.smaato.sdk.video.vast.widget.companion.CompanionPresenterFactory;
import com.smaato.sdk.video.vast.widget.icon.IconPresenterFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class VastPresenterLoaderTest {
    private final List<Integer> trackedCodes = new ArrayList<>();
    private final List<Either<VastVideoPlayerPresenter, Exception>> results = new ArrayList<>();
    private final float[] volume = {-1};

    private VastPresenterLoader loader(Either<VideoPlayer, Exception> prepared) {
        VideoPlayerPreparer preparer = (logger, mediaFile, onResult, listener) -> onResult.accept(prepared);
        VastPlayerLoader playerLoader = new VastPlayerLoader(preparer, new RepeatableActionFactory(), true);
        return new VastPresenterLoader(playerLoader, new CompanionPresenterFactory(), new IconPresenterFactory(), new VastVideoPlayerStateMachineFactory());
    }

    private VideoPlayer player(long duration) {
        return new VideoPlayer() {
            public long getDuration() {
                return duration;
            }

            public void setVolume(float value) {
                volume[0] = value;
            }
        };
    }

    private void load(VastPresenterLoader loader) {
        VastScenario scenario = new VastScenario(new VastMediaFileScenario(new MediaFile(), 15000, null));
        loader.loadPresenter(new Logger(), scenario, new VastVideoPlayerModel(null, null, null, null, false, false, null),
                state -> trackedCodes.add(state.errorCode), results::add, new VideoTimings(), null);
    }

    @Test
    public void preparesAMutedPlayerWithinThreeSecondsOfTheDeclaredDurationIntoAPresenter() {
        load(loader(Either.left(player(17500))));

        VastVideoPlayerPresenter presenter = results.get(0).left();
        assertNotNull(presenter);
        assertEquals(17500, presenter.videoPlayerHolder.videoPlayer.getDuration());
        assertEquals(0f, volume[0], 0f);
        assertEquals(0, trackedCodes.size());
    }

    @Test
    public void tracksTheErrorCodeOfEachFailureKindAndHandsTheFailureOn() {
        load(loader(Either.left(player(11900))));
        Exception unsupported = new UnsupportedVideoPlayerException("unsupported");
        load(loader(Either.right(unsupported)));
        load(loader(Either.right(new IllegalStateException("broken"))));

        assertEquals(List.of(202, 405, 400), trackedCodes);
        assertNotNull(results.get(0).right());
        assertSame(unsupported, results.get(1).right());
    }
}
