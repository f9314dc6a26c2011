// Stand-in for Unity Mediation's S2SEventsSender: the type under which the S2S service is held.
package com.unity3d.mediation.s2s;

public interface S2SEventsSender {
}
