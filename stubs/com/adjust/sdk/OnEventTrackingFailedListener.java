package com.adjust.sdk;

/** Stand-in for the Adjust SDK: listener. */
public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure response);
}
