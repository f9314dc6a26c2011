// Stand-in for the Smaato SDK's VastBeaconEvent: the beacon kinds a VAST tracker fires once each.
package com.smaato.sdk.video.vast.model;

public enum VastBeaconEvent {
    SMAATO_IMPRESSION,
    SMAATO_VIEWABLE_IMPRESSION
}
