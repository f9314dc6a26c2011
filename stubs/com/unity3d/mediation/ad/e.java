// Stand-in for Unity Mediation's obfuscated format mapper: the instantiation-service format of a
// tracking format, matched by name.
package com.unity3d.mediation.ad;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.tracking.v2.proto.f;

public final class e {
    private e() {
    }

    public static Enums.AdUnitFormat a(f trackingFormat) {
        return Enums.AdUnitFormat.valueOf(trackingFormat.name());
    }
}
