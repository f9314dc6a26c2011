// Stand-in for the Smaato SDK's video-player preparer: prepares a player for a media file and
// hands it (or the error) on.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.MediaFile;

public interface VideoPlayerPreparer {
    void prepareNewVideoPlayer(Logger logger, MediaFile mediaFile, NonNullConsumer<Either<VideoPlayer, Exception>> onResult, VideoAdViewFactory.VideoPlayerListener listener);
}
