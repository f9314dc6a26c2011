/*
 * Checks every CHECK_INTERVAL_MS while tracking whether a creative's view is on screen.
 */
package com.fendedor.sdk;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

public class CreativeVisibilityTracker {
    public static final long CHECK_INTERVAL_MS = 200;

    final Handler handler = new Handler(Looper.getMainLooper());
    WeakReference<View> viewRef = new WeakReference<>(null);
    public boolean visible;

    final Runnable check = new Runnable() {
        @Override
        public void run() {
            View view = viewRef.get();
            visible = view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
            if (view != null) {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    public void startTracking(View view) {
        viewRef = new WeakReference<>(view);
        check.run();
    }

    public void stopTracking() {
        handler.removeCallbacks(check);
        viewRef = new WeakReference<>(null);
    }
}
