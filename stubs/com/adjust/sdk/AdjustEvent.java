package com.adjust.sdk;

/** Stand-in for the Adjust SDK: an event to track, named by its token. */
public class AdjustEvent {
    public final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
