// Stand-in for the Smaato SDK's VAST error tracker: where player errors are reported (the
// SDK's error beacons are not rebuilt here).
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

public interface VastErrorTracker {
    void track(PlayerState playerState);
}
