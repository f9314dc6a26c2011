package com.adjust.sdk;

/** Stand-in for the Adjust SDK: listener. */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution response);
}
