// Stand-in for the Smaato SDK's VastEventTracker: a type only here.
package com.smaato.sdk.video.vast.tracking;

public class VastEventTracker {
}
