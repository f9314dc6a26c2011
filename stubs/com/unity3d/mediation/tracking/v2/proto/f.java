// Stand-in for Unity Mediation's generated tracking ad-unit-format enum.
package com.unity3d.mediation.tracking.v2.proto;

public enum f {
    AD_UNIT_FORMAT_UNSPECIFIED,
    AD_UNIT_FORMAT_BANNER,
    AD_UNIT_FORMAT_INTERSTITIAL,
    AD_UNIT_FORMAT_REWARDED
}
