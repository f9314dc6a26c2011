// Stand-in for Unity Mediation's Tracker: the HTTP client type behind tracking calls.
package com.unity3d.mediation.tracking;

import okhttp3.Response;

public interface Tracker {
    interface TrackingCallback {
        void onFailure(Exception e);

        void onResponse(Response response);
    }
}
