package com.adjust.sdk;

/** Stand-in for the Adjust SDK: result of a tracked event. */
public class AdjustEventSuccess {
    public String eventToken;
    public String message;
}
