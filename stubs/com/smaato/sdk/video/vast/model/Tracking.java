// Stand-in for the Smaato SDK's VAST Tracking model: a tracking URL and its offset text.
package com.smaato.sdk.video.vast.model;

public final class Tracking {
    public final String url;
    public final String offset;

    public Tracking(String url, String offset) {
        this.url = url;
        this.offset = offset;
    }
}
