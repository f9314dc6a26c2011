package com.adjust.sdk;

/** Stand-in for the Adjust SDK: failure of a tracked session. */
public class AdjustSessionFailure {
    public String message;
}
