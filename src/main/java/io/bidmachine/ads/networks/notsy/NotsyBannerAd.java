/*
 * Loads a Notsy banner through NotsyController and exposes it as a unified BidMachine banner. load
 * validates the mediation parameters and creates a listener that forwards Notsy events to the
 * banner callback. That listener keeps the loaded instance on this object, and onDestroy drops the
 * listener and destroys the instance.
 */
package io.bidmachine.ads.networks.notsy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.core.VisibilitySource;
import io.bidmachine.unified.UnifiedBannerAd;
import io.bidmachine.unified.UnifiedBannerAdCallback;
import io.bidmachine.unified.UnifiedBannerAdRequestParams;
import io.bidmachine.unified.UnifiedMediationParams;

public class NotsyBannerAd extends UnifiedBannerAd {

    @Nullable
    private NotsyAdEventListener<NotsyBannerInstance> listener;
    @Nullable
    private NotsyBannerInstance notsyBannerAd;

    @Override
    public void onDestroy() {
        listener = null;
        // The instance is set only after a successful load, so it may still be null here.
        if (notsyBannerAd != null) {
            notsyBannerAd.destroy();
            notsyBannerAd = null;
        }
    }

    @Override
    public void load(
            @NonNull ContextProvider context,
            @NonNull UnifiedBannerAdCallback callback,
            @NonNull UnifiedBannerAdRequestParams requestParams,
            @NonNull UnifiedMediationParams mediationParams,
            @NonNull NetworkAdUnit adUnit
    ) throws Throwable {
        NotsyParams params = new NotsyParams(mediationParams);
        // isValid has already reported the failure through the callback, so nothing more is sent.
        if (!params.isValid(callback)) {
            return;
        }

        // Unless the controller's overrideCallbacks flag is set, visibility is marked to be
        // tracked by BidMachine.
        if (!NotsyController.overrideCallbacks) {
            callback.setVisibilitySource(VisibilitySource.BidMachine);
        }
        NotsyController.loadBanner(adUnit, listener = new NotsyBannerLoadListener(this, callback));
    }

    public static final class NotsyBannerLoadListener
            extends NotsyAdCallbackWrapper<NotsyBannerInstance,
            UnifiedBannerAdCallback>
            implements NotsyAdEventListener<NotsyBannerInstance> {

        @NonNull
        private final NotsyBannerAd notsyBanner;

        private NotsyBannerLoadListener(
                @NonNull NotsyBannerAd notsyBanner,
                @NonNull UnifiedBannerAdCallback callback
        ) {
            super(callback);
            this.notsyBanner = notsyBanner;
        }

        @Override
        public void onAdLoaded(@NonNull NotsyBannerInstance ad) {
            // Stored on the outer ad before success is reported, so onDestroy can release it
            // later.
            notsyBanner.notsyBannerAd = ad;
            getCallback().onAdLoaded(ad.getAdView());
        }
    }
}
