// Stand-in for Unity Mediation's generated S2S platform enum.
package com.unity3d.mediation.s2s.v1.proto;

public enum c {
    PLATFORM_UNSPECIFIED, PLATFORM_ANDROID, PLATFORM_IOS
}
