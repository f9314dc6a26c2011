/*
 * Polls a video player on a background thread to detect the 25, 50 and 75 percent marks, and sends
 * each quartile event once to the listener. The background loop posts position reads to the main
 * thread through handler, computes a percentage from currentPosition and videoDuration, and
 * publishes it. onProgressUpdate then runs on the UI thread and fires the tracking events. Polling
 * ends when the position reaches the duration or the task is cancelled.
 */
package com.fendedor.sdk;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.fendedor.sdk.api.exceptions.SdkException;

import java.lang.ref.WeakReference;

/**
 * Sends progress events (e.g. 75%) asynchronously by polling the VideoPlayer.
 * VideoProgressTask.cancel(true) stops the task.
 */
public class VideoProgressTask extends AsyncTask<Void, Long, Void> {
    public static String logTag = VideoProgressTask.class.getSimpleName();
    /**
     * Each flag is set once its event is sent, so each quartile fires at most once.
     */
    public boolean firstQuartileReached;
    public boolean midpointReached;
    public boolean thirdQuartileReached;

    /**
     * Held weakly, so the task does not keep the host view alive; once the view is collected,
     * position updates simply stop.
     */
    public WeakReference<View> viewRef;
    public VideoViewListener listener;


    /**
     * Starts at 0, so the first loop pass checks right away.
     */
    public long lastCheckTime;
    public long currentPosition = 0;
    public long videoDuration;
    /**
     * -1 means no VAST cut-off; otherwise playback is stopped once the position reaches this
     * value.
     */
    public long vastDuration = -1;

    public Handler handler;


    public Void trackProgress() {
        try {
            // The loop spins continuously but acts at most every 50 ms. The position read is
            // posted and applied later on the main thread, so each published value reflects an
            // earlier read; e.g. 7500 of 10000 ms gives 75.
            do {
                long currentTime = System.currentTimeMillis();
                long delta = currentTime - lastCheckTime;
                if (delta >= 50) {
                    if (!isCancelled()) {
                        View view = viewRef.get();
                        if (view instanceof VideoAdView) {
                            handler.post(() -> updateCurrentPosition(view));
                        }

                        try {
                            if (videoDuration > 0) {
                                long progress = (100 *
                                        currentPosition) / videoDuration;
                                publishProgress(progress, videoDuration);
                            }
                            // Stops once the position reaches the duration; with videoDuration 0
                            // this exits on the first check, since the position starts at 0.
                            if (currentPosition >= videoDuration) {
                                break;
                            }
                        } catch (Exception e) {
                            AdLog.log(Log.ERROR, logTag, "Failed to publish video progress: " + Log.getStackTraceString(e));
                        }
                    }
                    lastCheckTime = System.currentTimeMillis();
                }
            } while (currentPosition <= videoDuration && !this.isCancelled());
        } catch (Exception e) {
            AdLog.log(Log.ERROR, logTag, "Failed to update video progress: " + Log.getStackTraceString(e));
        }

        return null;
    }

    public final void updateCurrentPosition(View view) {
        try {

            VideoPlayerView videoPlayer = ((VideoAdView) view).getVideoPlayerView();

            if (videoPlayer != null) {
                long newPosition = ((AdVideoPlayerView) videoPlayer).getCurrentPosition();
                if (vastDuration != -1 && newPosition >= vastDuration) {

                    AdLog.log(Log.DEBUG, VideoAdView.class.getName(),
                            "VAST duration reached, video interrupted. VAST duration:"
                                    + vastDuration + " ms, Video duration: "
                                    + videoDuration + " ms");

                    AdVideoPlayerView playerView = (AdVideoPlayerView) videoPlayer;
                    playerView.stopPlayback();
                    ((TrackingEventSender) playerView.eventListener).onVideoInterrupted();
                }

                // A position that falls back to 0 after being positive is treated as the end, so
                // currentPosition is set to videoDuration and the loop stops.
                if (newPosition == 0 && currentPosition > 0) {
                    currentPosition = videoDuration;
                } else {
                    currentPosition = newPosition;
                }
            }

        } catch (Exception e) {
            AdLog.log(Log.ERROR, logTag, "Getting currentPosition " +
                    "from VideoCreativeView " + " failed: " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Marks the task cancelled after the loop ends, so any later progress updates are ignored
        // by the isCancelled check.
        cancel(true);
    }

    @Override
    public void onProgressUpdate(Long... values) {
        // runs on the UI thread
        if (!this.isCancelled()) {
            super.onProgressUpdate(values);

            // values[0] is the percentage and values[1] the duration. A jump, e.g. from 20 to 80,
            // fires all three events in order within one update.
            if (!firstQuartileReached && values[0] >= 25) {
                // 25%
                AdLog.log(Log.DEBUG, logTag, "firstQuartile: " + values[0]);
                firstQuartileReached = true;
                ((TrackingEventSender) listener).sendEvent(AdEventType.AD_FIRSTQUARTILE);
            }

            if (!midpointReached && values[0] >= 50) {
                // 50%
                AdLog.log(Log.DEBUG, logTag, "midpoint: " + values[0]);
                midpointReached = true;
                ((TrackingEventSender) listener).sendEvent(AdEventType.AD_MIDPOINT);
            }

            if (!thirdQuartileReached && values[0] >= 75) {
                // 75%
                AdLog.log(Log.DEBUG, logTag, "thirdQuartile: " + values[0]);
                thirdQuartileReached = true;
                ((TrackingEventSender) listener).sendEvent(AdEventType.AD_THIRDQUARTILE);
            }

        }
    }


    /**
     * The listener must also be a VideoHostProvider and a TrackingEventSender, because of the
     * casts here and in onProgressUpdate; a null listener throws SdkException.
     */
    public VideoProgressTask(VideoViewListener pViewListener, int duration) throws SdkException {
        if (pViewListener == null) {
            throw new SdkException("SDK internal error", "VideoViewListener is null");
        }
        this.listener = pViewListener;
        View view = ((VideoHostProvider) pViewListener).getHostView();
        this.viewRef = new WeakReference<>(view);
        this.videoDuration = duration;

        // The handler is bound to the main looper, so the player view is read on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public Void doInBackground(Void... voids) {
        trackProgress();
        return null;
    }
}
