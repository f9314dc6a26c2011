package com.adjust.sdk;

/** Stand-in for the Adjust SDK: listener. */
public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess response);
}
