// Stand-in for Unity Mediation's SessionManager (constructor parameter type of S2SServiceImpl).
package com.unity3d.mediation.instantiationservice;

public interface SessionManager {
}
