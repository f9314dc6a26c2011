// Stand-in for the Smaato SDK's player state-machine factory: a machine for each scenario.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.video.vast.model.VastScenario;

public class VastVideoPlayerStateMachineFactory {
    public StateMachine<PlayerEvent, VastPlayerState> create(VastScenario vastScenario) {
        return new StateMachine<>();
    }
}
