/*
 * Counts elapsed time in 16 ms steps toward a duration and reports percent progress to a listener,
 * pausing while the view is not shown. setProgress sets the duration and starts the tick loop. A
 * global layout listener calls updateVisibility, which stops ticking when the view is hidden and
 * restarts it when the view is shown again with time left. release detaches that layout listener
 * along with stopping the ticks.
 */
package com.ralrero.iab.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

public class ViewProgressTimer {

    public interface ProgressListener {
        void onProgress(float progress, long currentMs, long durationMs);

        void onFinish();
    }

    @NonNull
    public final View view;
    @NonNull
    public final ProgressListener listener;
    public boolean wasShown = false;
    public float progress = 0.f;
    public long durationMs = 0;
    public long elapsedMs = 0;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateVisibility();
                }
            };
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long elapsed = elapsedMs;
            if (view.isShown()) {
                // Time only advances while the view is shown and is capped at the duration; a 5000
                // ms duration is reached after 313 ticks, with the last step cut short.
                elapsed = Math.min(durationMs, elapsed + 16L);
                setElapsed(elapsed);
                // Percent of the duration: 2500 of 5000 ms gives 50.
                float ratio = elapsedMs * 100.f / durationMs;
                listener.onProgress(ratio, elapsedMs, durationMs);
            }
            // A hidden view leaves time unchanged and is polled again every 16 ms until the time
            // runs out or stopTicking is called.
            if (elapsed >= durationMs) {
                listener.onFinish();
            } else {
                view.postDelayed(this, 16L);
            }
        }
    };

    public ViewProgressTimer(@NonNull View view, @NonNull ProgressListener listener) {
        this.view = view;
        this.listener = listener;
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        updateVisibility();
    }

    public final void updateVisibility() {
        boolean shown = view.isShown();
        if (wasShown != shown) {
            wasShown = shown;
            if (!shown) {
                stopTicking();
            } else if (isRunning()) {
                startTicking();
            }
        }
    }

    public void release() {
        stopTicking();
        view.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }

    public void setProgress(float progress) {
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        // The argument is taken as seconds, so 5f gives a 5000 ms duration; elapsedMs is not reset
        // here.
        this.durationMs = (long) (progress * 1000L);
        startTicking();
    }

    public final void setElapsed(long value) {
        this.elapsedMs = value;
    }

    public boolean isRunning() {
        return durationMs != 0 && elapsedMs < durationMs;
    }

    public void startTicking() {
        if (view.isShown() && durationMs != 0) {
            view.removeCallbacks(tickRunnable);
            view.postDelayed(tickRunnable, 16L);
        }
    }

    public void stopTicking() {
        view.removeCallbacks(tickRunnable);
    }
}
