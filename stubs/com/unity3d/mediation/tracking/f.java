// Stand-in for Unity Mediation's obfuscated ad-event tracker (shown, clicked, impression, rewarded, closed); no tracking server here, so events are logged.
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;

public class f {
    private void log(String event, String adUnitId, AdNetwork network, e waterfall) {
        Logger.fine(event + " adUnit[" + adUnitId + "] network[" + network + "] instance[" + waterfall.b() + "]");
    }

    public void b(String adUnitId, AdNetwork network, e waterfall, String placement, String sessionId, Enums.UsageType usage, int count) {
        log("impression", adUnitId, network, waterfall);
    }

    public void d(String adUnitId, AdNetwork network, e waterfall, String placement, String sessionId, Enums.UsageType usage, int count) {
        log("clicked", adUnitId, network, waterfall);
    }

    public void e(String adUnitId, AdNetwork network, e waterfall, String placement, String sessionId, Enums.UsageType usage, int count) {
        log("shown", adUnitId, network, waterfall);
    }

    public void g(String adUnitId, AdNetwork network, e waterfall, String placement, String sessionId, Enums.UsageType usage, int count) {
        log("rewarded", adUnitId, network, waterfall);
    }

    public void h(String adUnitId, AdNetwork network, e waterfall, String placement, String sessionId, Enums.UsageType usage, int count) {
        log("closed", adUnitId, network, waterfall);
    }
}
