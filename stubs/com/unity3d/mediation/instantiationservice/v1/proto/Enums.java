// Stand-in for Unity Mediation's generated instantiation-service enums.
package com.unity3d.mediation.instantiationservice.v1.proto;

public final class Enums {
    private Enums() {
    }

    public enum AdUnitFormat {
        AD_UNIT_FORMAT_UNSPECIFIED,
        AD_UNIT_FORMAT_BANNER,
        AD_UNIT_FORMAT_INTERSTITIAL,
        AD_UNIT_FORMAT_REWARDED
    }

    public enum UsageType {
        USAGE_TYPE_UNSPECIFIED,
        USAGE_TYPE_PRODUCTION,
        USAGE_TYPE_TEST
    }
}
