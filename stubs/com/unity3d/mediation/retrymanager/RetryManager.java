// Stand-in for Unity Mediation's RetryManager interface, implemented by RetryManagerImpl.
package com.unity3d.mediation.retrymanager;

import com.unity3d.mediation.tracking.Tracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RetryManager {
    enum CallbackFiringBehavior {
        PER_ATTEMPT,
        ON_COMPLETION
    }

    void execute(Function1<? super Tracker.TrackingCallback, Unit> request, String tag,
                 Tracker.TrackingCallback callback, CallbackFiringBehavior callbackFiringBehavior);
}
