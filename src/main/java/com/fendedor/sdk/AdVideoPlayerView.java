/*
 * Video player view of an ad: setting the URI starts playback and a VideoProgressTask that sends
 * the host VideoAdView's quartile events to the ad's tracker, stopping at the VAST duration.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.fendedor.sdk.api.exceptions.SdkException;
import com.google.android.exoplayer2.ExoPlayer;

public class AdVideoPlayerView extends VideoPlayerView {
    public final AdTracker adTracker;
    public final ExoPlayer player = new ExoPlayer();
    public VideoViewListener eventListener;
    public VideoProgressTask progressTask;
    public long vastVideoDuration;

    public AdVideoPlayerView(Context context, AdTracker adTracker) {
        super(context);
        this.adTracker = adTracker;
    }

    public void setVideoUri(Uri uri) {
        player.setMediaUri(uri);
        player.prepare();
        player.setPlayWhenReady(true);
        eventListener = new TrackingEventSender((AdTrackerImpl) adTracker, (View) getParent());
        try {
            if (progressTask != null) {
                progressTask.cancel(true);
            }
            progressTask = new VideoProgressTask(eventListener, (int) vastVideoDuration);
            if (vastVideoDuration > 0) {
                progressTask.vastDuration = vastVideoDuration;
            }
            // On the pool executor, so the polling loop does not hold up the app's AsyncTasks that
            // run one after another on the serial executor.
            progressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (SdkException e) {
            AdLog.log(Log.ERROR, VideoAdView.TAG, e.getMessage());
        }
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void stopPlayback() {
        player.stop();
        if (progressTask != null) {
            progressTask.cancel(true);
        }
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    public float getVolume() {
        return player.getVolume();
    }

    public void setVastVideoDuration(long vastVideoDuration) {
        this.vastVideoDuration = vastVideoDuration;
    }
}
