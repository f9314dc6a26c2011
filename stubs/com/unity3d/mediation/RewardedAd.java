// Stand-in for Unity Mediation's RewardedAd: the ad object whose state r the show listener moves.
package com.unity3d.mediation;

public class RewardedAd {
    public final State r = new State();

    public static final class State {
        private volatile AdState state = AdState.UNLOADED;

        public void a(AdState state) {
            this.state = state;
        }

        public AdState get() {
            return state;
        }
    }
}
