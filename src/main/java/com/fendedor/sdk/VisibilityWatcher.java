/*
 * Holds the view of an ad and the tracker that follows its visibility.
 */
package com.fendedor.sdk;

import android.view.View;

import java.lang.ref.WeakReference;

public class VisibilityWatcher {
    public static final String TAG = "VisibilityWatcher";

    public final WeakReference<View> viewRef;
    public final CreativeVisibilityTracker visibilityTracker;

    public VisibilityWatcher(View view, CreativeVisibilityTracker visibilityTracker) {
        this.viewRef = new WeakReference<>(view);
        this.visibilityTracker = visibilityTracker;
    }
}
