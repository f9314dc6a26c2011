// Stand-in for Unity Mediation's GameInfoService (constructor parameter type of S2SServiceImpl).
package com.unity3d.mediation.gameinfo;

public interface GameInfoService {
}
