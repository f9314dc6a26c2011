// Stand-in for Unity Mediation's IMediationReward: the reward an adapter reports.
package com.unity3d.mediation.mediationadapter.ad.rewarded;

public interface IMediationReward {
    String getType();

    String getAmount();
}
