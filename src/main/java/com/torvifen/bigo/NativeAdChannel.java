/*
 * Loads Bigo native ads and renders them in one of two ways: directly into a container, or through
 * a NativeAdWrapper whose NativeInflater builds the view. Both paths register the ad with
 * adHelper, build the view with createNativeView and attach a NativeListener. The listener's
 * callbacks feed adHelper and revenue reporting. adHelper is the state shared by this class, the
 * listener and the inflater.
 */
package com.torvifen.bigo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.channel.bigo.model.BigoNativeAdWrapper;
import com.milavia.ad.sdk.internal.api.AdRequestTracker;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import java.util.Arrays;
import java.util.List;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdIconView;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;
import sg.bigo.ads.api.NativeAdView;

public class NativeAdChannel extends BigoBaseChannel<NativeAd> {

    /**
     * Holds each ad's position, config and callback from registration until release, and receives
     * shown, clicked and closed events from NativeListener.
     */
    public final AdRequestTracker<NativeAd, AdInteractionListener> adHelper = new AdRequestTracker<>(this);

    @Override
    public void release(NativeAd ad) {
        if (ad != null) {
            // The ad leaves the tracker before the SDK object is destroyed, so the tracker no
            // longer holds a destroyed ad.
            adHelper.remove(ad);
            ad.destroy();
        }
    }

    @NonNull
    @Override
    public AdLoader2 createAd(Context context, String adWhereId, NativeAd ad) {
        // Wraps the ad for the native API. BigoNativeAdWrapper serves as the model, and a
        // NativeInflater bound to this channel and the given context creates views.
        return new NativeAdWrapper<>(AdLoader2.Callback.NATIVE, ad, new BigoNativeAdWrapper(ad), new NativeInflater(this, this, context));
    }

    @Override
    public boolean isValid(NativeAd ad) {
        return ad != null && !ad.isExpired();
    }

    @Override
    public boolean showAdOnView(@NonNull Activity activity, ViewGroup adPositionContainer, String adPosition, NativeAd ad) {
        // Registration happens before the null and expiry checks, so a failed show is still
        // tracked when failWithMessage reports it.
        adHelper.register(ad, adPosition, pidConfig, null, null);
        if (adPositionContainer == null) {
            failWithMessage(ad, "View Null");
            return false;
        }
        if (ad.isExpired()) {
            failWithMessage(ad, "ad out time.");
            return false;
        }
        // The view is inflated with the application context, not the activity passed in.
        NativeAdView nativeAdView = createNativeView(AdSdk.getAppContext(), ad);
        ad.setAdInteractionListener(new NativeListener(this, ad));
        // Any existing parent is detached first, because addView rejects a child that already has
        // a parent.
        ViewGroup parent = (ViewGroup) nativeAdView.getParent();
        if (parent != null) {
            parent.removeView(nativeAdView);
        }
        // The container is emptied first, so afterwards it holds only this ad view.
        adPositionContainer.removeAllViews();
        adPositionContainer.addView(nativeAdView);
        return true;
    }


    public NativeAdChannel(@NonNull RemoteConfig.ConfigEntry pidConfig) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.NATIVE), pidConfig);
    }

    // Entry points for the listener and inflater, which live outside this class.
    public static void forwardAdError(NativeAdChannel owner, NativeAd ad, int code, String message) {
        owner.fail(ad, code, message);
    }

    public static void forwardFailure(NativeAdChannel owner, NativeAd ad, String message) {
        owner.failWithMessage(ad, message);
    }

    /**
     * Lets NativeInflater read the inherited pidConfig when it registers ads with the tracker.
     */
    public static RemoteConfig.ConfigEntry pidConfigOf(NativeAdChannel owner) {
        return owner.pidConfig;
    }

    @Override
    public void startLoad(Context context, AdRequest2 loadParams) {
        // Ads held from earlier requests are destroyed before a new native request starts.
        destroyAll(loadParams);
        NativeAdRequest adRequest = new NativeAdRequest.Builder()
                .withSlotId(pidConfig.tag)
                .build();

        NativeAdLoader adLoader = new NativeAdLoader.Builder().withAdLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull Ad ad) {
                NativeAd nativeAd = (NativeAd) ad;
                // The cast has no check; it relies on the native loader delivering NativeAd
                // objects.
                dispatchShow(nativeAd);
            }

            @Override
            public void onError(@NonNull AdError adError) {
                notifyLoadFailed(adError.getCode(), adError.getMessage());
            }
        }).build();
        adLoader.loadAd(adRequest);
    }

    public final NativeAdView createNativeView(Context context, NativeAd ad) {
        // Inflating with a null root returns the layout's root view unattached, so the caller must
        // place it in a container.
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.bigo_native_ad, null);
        MediaView mediaView = nativeAdView.findViewById(R.id.mediaView);
        AdIconView adIconView = nativeAdView.findViewById(R.id.iconView);
        AdOptionsView adOptionsView = nativeAdView.findViewById(R.id.optionsView);
        TextView tvTitle = nativeAdView.findViewById(R.id.title);
        // Each text view gets a fixed integer tag alongside its ad text.
        tvTitle.setTag(2);
        tvTitle.setText(ad.getTitle());
        TextView tvDes = nativeAdView.findViewById(R.id.description);
        tvDes.setTag(6);
        tvDes.setText(ad.getDescription());
        Button tvAction = nativeAdView.findViewById(R.id.callToAction);
        tvAction.setTag(7);
        tvAction.setText(ad.getCallToAction());
        TextView tvWarn = nativeAdView.findViewById(R.id.warning);
        tvWarn.setTag(8);
        tvWarn.setText(ad.getWarning());

        // Only the title, description and call-to-action are registered as clickable. The warning
        // text is filled but not clickable, while the media, icon and options views are bound
        // separately.
        List<View> clickViews = Arrays.asList(tvTitle, tvDes, tvAction);
        ad.registerViewForInteraction(nativeAdView, mediaView, adIconView, adOptionsView, clickViews);
        return nativeAdView;
    }
}
