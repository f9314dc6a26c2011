// Stand-in for the Smaato SDK's VastBeaconTracker: a type only here.
package com.smaato.sdk.video.vast.tracking;

public class VastBeaconTracker {
}
