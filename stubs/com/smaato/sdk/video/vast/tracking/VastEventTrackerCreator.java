// Stand-in for the Smaato SDK's event-tracker creator: a tracker for each scenario.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.VastScenario;

public class VastEventTrackerCreator {
    public VastEventTracker createEventTracker(VastScenario vastScenario) {
        return new VastEventTracker();
    }
}
