/* Stand-in for the Bigo Ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package sg.bigo.ads.api;

public class NativeAdLoader {
    final AdLoadListener<NativeAd> listener;

    NativeAdLoader(AdLoadListener<NativeAd> listener) {
        this.listener = listener;
    }

    /** Nothing is fetched: the listener gets the no-fill error. */
    public void loadAd(NativeAdRequest request) {
        if (listener != null) {
            listener.onError(NoFill.error());
        }
    }

    public static class Builder {
        AdLoadListener<NativeAd> listener;

        @SuppressWarnings("unchecked")
        public Builder withAdLoadListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(listener);
        }
    }
}
