// Stand-in for the Smaato SDK's video-player presenter: the model, element presenters, player
// holder and state machine of one ad.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public class VastVideoPlayerPresenter {
    public final VastVideoPlayerModel model;
    public final VastElementPresenter companionPresenter;
    public final VastElementPresenter iconPresenter;
    public final VastVideoPlayerHolder videoPlayerHolder;
    public final StateMachine<PlayerEvent, VastPlayerState> stateMachine;

    public VastVideoPlayerPresenter(Logger logger, VastVideoPlayerModel model, VastElementPresenter companionPresenter, VastElementPresenter iconPresenter, VastVideoPlayerHolder videoPlayerHolder, StateMachine<PlayerEvent, VastPlayerState> stateMachine) {
        this.model = model;
        this.companionPresenter = companionPresenter;
        this.iconPresenter = iconPresenter;
        this.videoPlayerHolder = videoPlayerHolder;
        this.stateMachine = stateMachine;
    }
}
