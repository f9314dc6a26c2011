package com.adjust.sdk;

/** Stand-in for the Adjust SDK: listener. */
public interface OnSessionTrackingFailedListener {
    void onFinishedSessionTrackingFailed(AdjustSessionFailure response);
}
