/* Stand-in for the HyBid (Verve) SDK's banner view: an empty frame. Nothing is loaded or rendered
 * here, so a load for a zone and a render of ad markup both answer the listener on the main thread
 * with a failure. */
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import net.pubnative.lite.sdk.models.AdSize;
import net.pubnative.lite.sdk.models.ImpressionTrackingMethod;

public class HyBidAdView extends FrameLayout {
    /** Hears the banner's load outcome, impression and clicks. */
    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(Throwable error);

        void onAdImpression();

        void onAdClick();
    }

    private AdSize adSize = AdSize.SIZE_320x50;
    private boolean mediation;
    private String mediationVendor;
    private ImpressionTrackingMethod trackingMethod = ImpressionTrackingMethod.AD_VIEWABLE;

    public HyBidAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setMediation(boolean mediation) {
        this.mediation = mediation;
    }

    public void setMediationVendor(String mediationVendor) {
        this.mediationVendor = mediationVendor;
    }

    public void setTrackingMethod(ImpressionTrackingMethod trackingMethod) {
        this.trackingMethod = trackingMethod;
    }

    /** Requests a banner for the zone: there is no ad server here, so it answers no fill. */
    public void load(String appToken, String zoneId, Listener listener) {
        fail(listener, "No fill for zone " + zoneId);
    }

    /** Renders ad markup the exchange returned: there is no renderer here, so it fails. */
    public void renderAd(String markup, Listener listener) {
        fail(listener, "The ad markup can't be rendered");
    }

    private void fail(Listener listener, String message) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(new IllegalStateException(message)));
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
