/*
 * Forwards clicks on a Mintegral media view to the adapter's tracker for one ad holder; playback,
 * fullscreen and redirection events are received but ignored.
 */
package com.torvifen.osMintegral;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListenerPlus;

public class VideoClickListener implements OnMBMediaViewListenerPlus {

    public final NativeAdAdapter adapter;
    /**
     * The click is reported against this holder, the same one the adapter passes in when it builds
     * the video layout.
     */
    public final NativeAdHolder ad;

    public VideoClickListener(NativeAdAdapter adapter, NativeAdHolder ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoAdClicked(Campaign campaign) {
        // 视频点击回调
        adapter.adHelper.onLoaded(ad);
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

    @Override
    public void onEnterFullscreen() {

    }

    @Override
    public void onExitFullscreen() {

    }
}
