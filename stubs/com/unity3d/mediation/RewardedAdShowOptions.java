// Stand-in for Unity Mediation's RewardedAdShowOptions: show options with the S2S redeem data.
package com.unity3d.mediation;

public class RewardedAdShowOptions {
    public final S2SRedeemData s2SRedeemData;

    public RewardedAdShowOptions(S2SRedeemData s2SRedeemData) {
        this.s2SRedeemData = s2SRedeemData;
    }

    public static final class S2SRedeemData {
        public final String userId;
        public final String customData;

        public S2SRedeemData(String userId, String customData) {
            this.userId = userId;
            this.customData = customData;
        }
    }
}
