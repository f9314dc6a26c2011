/*
 * Ends a video ad's click handling once its URL has been handled, so the next tap counts again.
 */
package com.fendedor.sdk;

public class VideoAdClickListener implements ClickHandler.Listener {
    public final VideoAdView view;

    public VideoAdClickListener(VideoAdView view) {
        this.view = view;
    }

    @Override
    public void onUrlHandled(String url, boolean handled) {
        VideoAdView.setUrlHandlingInProgress(view, false);
    }
}
