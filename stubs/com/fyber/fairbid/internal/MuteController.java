/* Stand-in for the FairBid SDK's mute control: whether the ads the SDK shows play muted. */
package com.fyber.fairbid.internal;

public class MuteController {
    private volatile boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
