/*
 * Forwards media-view events from a Mintegral native ad to the renderer's adapter helper, always
 * for the one NativeAdHolder given at construction. Only a video click is acted on; start,
 * completion, fullscreen and redirection events are accepted and ignored.
 */
package com.torvifen.osMintegral;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListenerPlus;

public class MintegralVideoListener implements OnMBMediaViewListenerPlus {

    public final NativeAdRenderer channel;
    public final NativeAdHolder adData;

    public MintegralVideoListener(NativeAdRenderer mintegralNativeAdChannel,
        NativeAdHolder adData) {
        this.channel = mintegralNativeAdChannel;
        this.adData = adData;
    }

    @Override
    public void onVideoAdClicked(Campaign campaign) {
        // The same adData instance is passed on every call, so each click on this media view
        // counts against that one ad.
        channel.adapter.adHelper.onLoaded(adData);
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onEnterFullscreen() {

    }

    @Override
    public void onExitFullscreen() {

    }

    @Override
    public void onStartRedirection(Campaign campaign, String s) {

    }

    @Override
    public void onFinishRedirection(Campaign campaign, String s) {

    }

    @Override
    public void onRedirectionFailed(Campaign campaign, String s) {

    }
}
