// Stand-in for Unity Mediation's generated S2S ad network enum.
package com.unity3d.mediation.s2s.v1.proto;

public enum b {
    UNKNOWN, ADCOLONY, ADMOB, APPLOVIN, FACEBOOK, IRONSOURCE, MOPUB, UNITY, VUNGLE, MINTEGRAL, SNAPCHAT
}
