/* Stand-in for the Bigo Ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package sg.bigo.ads.api;

public class InterstitialAdLoader {
    final AdLoadListener<InterstitialAd> listener;

    InterstitialAdLoader(AdLoadListener<InterstitialAd> listener) {
        this.listener = listener;
    }

    /** Nothing is fetched: the listener gets the no-fill error. */
    public void loadAd(InterstitialAdRequest request) {
        if (listener != null) {
            listener.onError(NoFill.error());
        }
    }

    public static class Builder {
        AdLoadListener<InterstitialAd> listener;

        @SuppressWarnings("unchecked")
        public Builder withAdLoadListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoader build() {
            return new InterstitialAdLoader(listener);
        }
    }
}
