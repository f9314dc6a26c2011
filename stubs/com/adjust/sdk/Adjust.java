package com.adjust.sdk;

import org.json.JSONObject;

/**
 * Stand-in for the Adjust SDK: no attribution server can be reached here, so each tracked
 * event is answered through the config's failure listener; session state is only kept.
 */
public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
        AdjustConfig current = config;
        if (current == null || event == null) {
            return;
        }
        if (current.onEventTrackingFailedListener != null) {
            AdjustEventFailure failure = new AdjustEventFailure();
            failure.eventToken = event.eventToken;
            failure.message = "Adjust server not reachable";
            failure.jsonResponse = new JSONObject();
            current.onEventTrackingFailedListener.onFinishedEventTrackingFailed(failure);
        }
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static boolean isResumed() {
        return resumed;
    }
}
