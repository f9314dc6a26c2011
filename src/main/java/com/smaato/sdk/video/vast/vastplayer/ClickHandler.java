/*
 * Resolves the URL for a video click and hands it to the link handler, reporting success or
 * failure through callbacks the caller supplies. A URL passed by the caller wins; when it is
 * empty, the click-through URI from the ad's VideoClicks is used instead. A shared in-progress
 * flag makes clicks that arrive while one is still being handled do nothing until the link handler
 * calls back.
 */
package com.smaato.sdk.video.vast.vastplayer;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Responsible for handling clicks on the video player.
 */
public class ClickHandler {

    @NonNull
    public final LinkHandler linkHandler;

    @Nullable
    public final VideoClicks videoClicks;

    /**
     * Set before the link handler is called and cleared in both of its callbacks; if neither
     * callback ever fires, every later click is ignored.
     */
    @NonNull
    public final AtomicReference<Boolean> clickInProgress = new AtomicReference<>(false);

    @NonNull
    public final Logger logger;

    public ClickHandler(@NonNull Logger logger, @NonNull LinkHandler linkHandler, @Nullable VideoClicks videoClicks) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.logger = Objects.requireNonNull(logger);
        this.videoClicks = videoClicks;
    }

    public void handleClick(@Nullable String url, @NonNull Runnable onClickSuccessful, @Nullable Runnable errorAction) {

        final String validUrl;

        // An empty or null caller URL falls back through each nullable level, so a missing
        // VideoClicks or click-through leaves validUrl null.
        if (TextUtils.isEmpty(url)) {
            validUrl = videoClicks == null ? null :
                    videoClicks.clickThrough == null ? null :
                            videoClicks.clickThrough.uri;
        } else {
            validUrl = url;
        }

        // With no usable URL only an error is logged; neither onClickSuccessful nor errorAction
        // runs.
        if (TextUtils.isEmpty(validUrl)) {
            logger.error(LogDomain.VAST, "Cannot handle click due to a missing URL");
            return;
        }

        if (validUrl == null) {
            onClickSuccessful.run();
            return;
        }

        // A click made while another is in flight is dropped without running either callback.
        if (!clickInProgress.get()) {
            clickInProgress.set(true);
            linkHandler.handleUrlOnBackGround(
                    validUrl,
                    () -> onUrlHandled(onClickSuccessful),
                    () -> onUrlInvalid(errorAction, validUrl));
        }
    }

    /**
     * The flag is cleared before errorAction runs, so the action can start a new click.
     */
    private void onUrlInvalid(Runnable errorAction, String url) {
        clickInProgress.set(false);
        Objects.onNotNull(errorAction, Runnable::run);
        logger.error(LogDomain.VAST, "Seems to be an invalid URL: " + url);
    }

    private void onUrlHandled(Runnable runnable) {
        clickInProgress.set(false);
        runnable.run();
    }
}
