// Stand-in for Unity Mediation's IReward: the reward handed to the game.
package com.unity3d.mediation;

public interface IReward {
    String getAmount();

    String getType();
}
