package com.adjust.sdk;

import org.json.JSONObject;

/** Stand-in for the Adjust SDK: failure of a tracked event. */
public class AdjustEventFailure {
    public String eventToken;
    public String message;
    public JSONObject jsonResponse;

    @Override
    public String toString() {
        return "Failure " + eventToken + ": " + message;
    }
}
