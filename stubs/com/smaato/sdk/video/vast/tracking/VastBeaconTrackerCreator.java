// Stand-in for the Smaato SDK's beacon-tracker creator: a tracker for each scenario.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.VastScenario;

public class VastBeaconTrackerCreator {
    public VastBeaconTracker createBeaconTracker(VastScenario vastScenario) {
        return new VastBeaconTracker();
    }
}
