// Stand-in for Unity Mediation's generated S2S action enum.
package com.unity3d.mediation.s2s.v1.proto;

public enum a {
    S2S_ACTION_UNSPECIFIED, S2S_ACTION_REDEEM_CALLBACKS
}
