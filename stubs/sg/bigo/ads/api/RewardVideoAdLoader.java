/* Stand-in for the Bigo Ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package sg.bigo.ads.api;

public class RewardVideoAdLoader {
    final AdLoadListener<RewardVideoAd> listener;

    RewardVideoAdLoader(AdLoadListener<RewardVideoAd> listener) {
        this.listener = listener;
    }

    /** Nothing is fetched: the listener gets the no-fill error. */
    public void loadAd(RewardVideoAdRequest request) {
        if (listener != null) {
            listener.onError(NoFill.error());
        }
    }

    public static class Builder {
        AdLoadListener<RewardVideoAd> listener;

        @SuppressWarnings("unchecked")
        public Builder withAdLoadListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardVideoAdLoader build() {
            return new RewardVideoAdLoader(listener);
        }
    }
}
