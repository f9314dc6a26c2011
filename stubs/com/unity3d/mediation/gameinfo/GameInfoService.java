// Stand-in for Unity Mediation's GameInfoService: the game id the S2S events carry.
package com.unity3d.mediation.gameinfo;

public interface GameInfoService {
    String a();
}
