/* Stand-in for the Amazon Publisher Services (APS) SDK: registers locally, bids nothing; every bid request answers its callback with no fill. */
package com.amazon.device.ads;

import android.app.Activity;
import android.text.TextUtils;

public class DTBAdInterstitial {
    private final DTBAdInterstitialListener listener;

    public DTBAdInterstitial(Activity activity, DTBAdInterstitialListener listener) {
        this.listener = listener;
    }

    /** Renders no creative: a bid's ad never loads here, so the listener hears a failure (no fill). */
    public void fetchAd(String bidInfo) {
        if (listener != null) {
            listener.onAdFailed(null);
        }
    }

    /** Shows only a loaded ad; none ever loads in this stand-in, so nothing is shown or reported. */
    public void show() {
    }
}
