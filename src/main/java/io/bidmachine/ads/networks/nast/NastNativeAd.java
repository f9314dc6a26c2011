/*
 * Builds a native ad entirely from the mediation parameters, without any network request. load
 * wraps the parameters in NastParams, stops if they fail validation, and otherwise reports a
 * loaded NastNativeAdImpl filled with the title, texts, rating, images, video and click URL.
 * NastNativeAdImpl only adds a rule for when the ad counts as having video.
 */
package io.bidmachine.ads.networks.nast;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.bidmachine.ContextProvider;
import io.bidmachine.ImageDataImpl;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.core.VisibilitySource;
import io.bidmachine.nativead.NativeNetworkAdapter;
import io.bidmachine.unified.UnifiedMediationParams;
import io.bidmachine.unified.UnifiedNativeAd;
import io.bidmachine.unified.UnifiedNativeAdCallback;
import io.bidmachine.unified.UnifiedNativeAdRequestParams;

public class NastNativeAd extends UnifiedNativeAd {

    @SuppressWarnings("NewApi")
    @Override
    public void load(@NonNull ContextProvider contextProvider,
                     @NonNull UnifiedNativeAdCallback callback,
                     @NonNull UnifiedNativeAdRequestParams params,
                     @NonNull UnifiedMediationParams mediationParams,
                     @NonNull NetworkAdUnit adUnit) throws Throwable {
        NastParams nastParams = new NastParams(mediationParams);
        // When validation fails, load returns without calling onAdLoaded; any failure reporting is
        // left to isValid, which is given the callback.
        if (!nastParams.isValid(params, callback)) {
            return;
        }
        // Set before onAdLoaded, so the visibility source is already chosen when the loaded ad is
        // reported.
        callback.setVisibilitySource(VisibilitySource.BidMachine);
        // Each setter returns the adapter, so the whole ad is built in one chained expression;
        // asset loading is marked as not controlled by the network.
        callback.onAdLoaded(new NastNativeAdImpl()
                .setTitle(nastParams.title)
                .setDescription(nastParams.description)
                .setCallToAction(nastParams.callToAction)
                .setRating(nastParams.rating)
                .setIcon(new ImageDataImpl(nastParams.iconUrl))
                .setMainImage(new ImageDataImpl(nastParams.imageUrl))
                .setVideoUrl(nastParams.videoUrl)
                .setVideoAdm(nastParams.videoAdm)
                .setClickUrl(nastParams.clickUrl)
                .setNetworkControlLoadingAssets(false));
    }

    public static final class NastNativeAdImpl extends NativeNetworkAdapter {

        /**
         * The private constructor means only load in the enclosing class creates instances.
         */
        private NastNativeAdImpl() {
        }

        @Override
        public boolean hasVideo() {
            // TextUtils.isEmpty treats null like "", so an ad with only a video URL reports true,
            // and one with neither markup nor URL reports false.
            return !TextUtils.isEmpty(getVideoAdm())
                    || !TextUtils.isEmpty(getVideoUrl());
        }
    }
}
