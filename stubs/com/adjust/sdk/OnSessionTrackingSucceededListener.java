package com.adjust.sdk;

/** Stand-in for the Adjust SDK: listener. */
public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess response);
}
