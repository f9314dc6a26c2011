// Stand-in for Unity Mediation's obfuscated service-host kinds.
package com.unity3d.mediation;

public final class c0 {
    private c0() {
    }

    public enum a {
        S2S, TRACKING, INSTANTIATION
    }
}
