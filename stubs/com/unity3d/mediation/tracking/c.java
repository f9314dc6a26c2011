// Stand-in for Unity Mediation's obfuscated diagnostic tracker (show failures, rewards), with its
// event extras type; no tracking server here, so events are logged.
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class c {
    public void a(com.unity3d.mediation.tracking.v2.proto.f format, String placement, String instanceId, String adUnitId,
                  AdNetwork network, Enums.UsageType usage, AdapterShowError error, String message) {
        Logger.fine("show failed adUnit[" + adUnitId + "] network[" + network + "] error[" + error + "] " + message);
    }

    public void a(String placement, String instanceId, AdNetwork network, String type, String amount) {
        Logger.fine("reward placement[" + placement + "] network[" + network + "] " + amount + " " + type);
    }

    public static final class a {
        public final Map<String, String> extras;

        public a(Map<String, String> extras) {
            this.extras = Collections.unmodifiableMap(new HashMap<>(extras));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a && extras.equals(((a) other).extras);
        }

        @Override
        public int hashCode() {
            return extras.hashCode();
        }
    }
}
