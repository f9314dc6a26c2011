package com.adjust.sdk;

/** Stand-in for the Adjust SDK: result of a tracked session. */
public class AdjustSessionSuccess {
    public String message;
}
