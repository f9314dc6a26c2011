/*
 * Runs a callback once each given view has a nonzero width or height or reaches its next pre-draw
 * pass. ViewReadyWaiter keeps one ViewsDrawnCounter at a time. Calling start posts a check to the
 * main thread, and each ready view lowers a shared count until zero triggers the callback.
 */
package com.ralrero.iab.mraid;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrero.iab.utils.AppUtils;

/**
 * Use {@link ViewReadyWaiter#waitFor(View...)} to get {@link ViewsDrawnCounter} that wraps
 * provided view and gives callback {@link ViewsDrawnCounter#onReady} when all the views
 * had been completely measured and laid out before the next draw {@link ViewsDrawnCounter#start}.
 * <p>
 * Use {@link ViewReadyWaiter#cancel()} to cancel your pending task or leave the old usage outdated.
 */
public class ViewReadyWaiter {

    @Nullable
    public ViewsDrawnCounter currentWaiter;

    public ViewsDrawnCounter waitFor(@NonNull View... views) {
        // Cancelling first nulls the previous counter's callback, so a stale wait cannot fire
        // after a new one begins.
        cancel();
        currentWaiter = new ViewsDrawnCounter(views);
        return currentWaiter;
    }

    public void cancel() {
        if (currentWaiter != null) {
            currentWaiter.cancel();
            currentWaiter = null;
        }
    }

    public static class ViewsDrawnCounter {

        @NonNull
        public final View[] views;
        @Nullable
        public Runnable onReady;
        public int pendingCount;

        public final Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                for (View view : views) {
                    // A view that already has a size counts at once; for example 0x0 waits, but
                    // 0x50 counts.
                    if (view.getHeight() > 0 || view.getWidth() > 0) {
                        onViewDrawn();
                    } else {
                        // Wait for an event when the view is really laid out.
                        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removing the listener inside its own callback keeps each view
                                // counted only once.
                                view.getViewTreeObserver().removeOnPreDrawListener(this);
                                onViewDrawn();
                                return true;
                            }
                        });
                    }
                }
            }
        };

        public ViewsDrawnCounter(@NonNull View[] views) {
            this.views = views;
        }

        public void cancel() {
            // Listeners already added stay registered, but with onReady null their countdown no
            // longer runs anything.
            AppUtils.removeFromMainThread(checkRunnable);
            onReady = null;
        }

        public void start(@NonNull Runnable onReady) {
            this.onReady = onReady;
            // Each start resets the count to the number of views, so three views need three
            // onViewDrawn calls.
            pendingCount = views.length;
            AppUtils.postToMainThread(checkRunnable);
        }

        public void onViewDrawn() {
            pendingCount--;
            if (pendingCount == 0 && onReady != null) {
                onReady.run();
                // Clearing onReady makes the callback run at most once per start.
                onReady = null;
            }
        }
    }
}
