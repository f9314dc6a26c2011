// Stand-in for Unity Mediation's ServiceHostUrlManager (constructor parameter type of S2SServiceImpl).
package com.unity3d.mediation;

public interface ServiceHostUrlManager {
}
