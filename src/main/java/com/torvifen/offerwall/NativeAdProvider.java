/*
 * Loads native ads through the fendedor mediation API, builds views for them and registers those
 * views for events. startLoad asks for an icon, a main image, sponsored text, a description and
 * call-to-action text. On success it takes the ad from the extras bundle sent with the request,
 * wraps it in SdkAdWrapper and reports it. showAdOnView inflates its own JyOsNativeAdView, while
 * renderAd registers a view supplied by the caller. Both attach a NativeAdEventListener, which
 * reports events back through this class. createAd packages a loaded wrapper with a
 * NativeAdRenderer that calls back here.
 */
package com.torvifen.offerwall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fendedor.sdk.NativeAd2;
import com.fendedor.sdk.api.data.FetchDemandResult;
import com.fendedor.sdk.api.mediation.MediationNativeAdUnit;
import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.ChannelAdConfig;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.utils.ImageLoader;
import com.torvifen.prebid.JyOsNativeAdView;
import com.torvifen.prebid.R;
import com.torvifen.sdk.FunNativeView;

import java.util.List;

public class NativeAdProvider extends BaseAdapter2 {

    public NativeAdProvider(RemoteConfig.ConfigEntry config, ChannelAdConfig owner) {
        super(AdContext.create(config, AdContext.AdFormat.NATIVE), config, owner);
    }

    /**
     * All four getters return the same pidConfig field and differ only in name.
     * NativeAdEventListener calls them when it forwards events.
     */
    public static RemoteConfig.ConfigEntry getConfig(NativeAdProvider nai) {
        return nai.pidConfig;
    }

    public static RemoteConfig.ConfigEntry getSourceConfig(NativeAdProvider nai) {
        return nai.pidConfig;
    }

    public static RemoteConfig.ConfigEntry getProviderConfig(NativeAdProvider nai) {
        return nai.pidConfig;
    }

    public static RemoteConfig.ConfigEntry getAdConfig(NativeAdProvider nai) {
        return nai.pidConfig;
    }

    public static void notifyNullAd(NativeAdProvider nai, String msg) {
        nai.failWith(msg);
    }

    /**
     * The error code is passed through as an int; startLoad supplies the status enum's ordinal
     * here.
     */
    public static void notifyError(NativeAdProvider nai, int errorInfo, String msg) {
        nai.notifyLoadFailed(errorInfo, msg);
    }

    public static void notifyLoaded(NativeAdProvider nai, Object adiapter) {
        nai.dispatchShow(adiapter);
    }


    public static void notifyPriceError(NativeAdProvider nai, String msg) {
        nai.failWith(msg);
    }


    @Override
    public AdLoader2 createAd(Context context, String sid, Object adWrap) {
        final SdkAdWrapper wrapper = (SdkAdWrapper) adWrap;
        // The renderer receives this object twice: once as the provider it delegates to, and once
        // as the loader handed to its superclass.
        return new NativeAdWrapper<>(AdLoader2.Callback.CUSTOM, wrapper, new AdDataWrapper(wrapper.ad), new NativeAdRenderer(this, this, context));
    }

    @Override
    public void release(Object ad) {
        SdkAdWrapper wrap = (SdkAdWrapper) ad;
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup vg, String sid, Object adWrap) {
        boolean isSuccess = true;
        final SdkAdWrapper wrapper = (SdkAdWrapper) adWrap;
        cancel(wrapper);
        final JyOsNativeAdView view = createAdView(activity, wrapper);
        // No outer callback is given, so only the provider's own reports run for this view. On
        // failure the wrapper is failed with code -1 and the container is left unchanged. On
        // success the old children are removed first, so the container holds only this ad.
        if (!wrapper.ad.registerView(view, view.getClickViews(), new NativeAdEventListener(this, wrapper, null, sid))) {
            isSuccess = false;
            fail(wrapper, -1, "");
        } else {
            vg.removeAllViews();
            vg.addView(view);
        }
        return isSuccess;
    }

    /**
     * Registers the loaded ad for interaction on the given view.
     *
     * @param adWrap Ad wrapper
     * @param adView show on which adView
     */
    public void renderAd(SdkAdWrapper adWrap, String sid, ViewGroup adView, List clickViews, AdCallback callback) {
        // renderAd cancels the wrapper and then registers the view. A failed registration is
        // reported through fail with code -1 and is not returned to the caller.
        cancel(adWrap);
        final NativeAdEventListener listener = new NativeAdEventListener(this, adWrap, callback, sid);
        // A FunNativeView is unwrapped to its root so that registration targets the inner group.
        // Any other ViewGroup is used as given.
        ViewGroup vg = adView instanceof FunNativeView ? ((FunNativeView) adView).getRoot() : adView;
        if (!adWrap.ad.registerView(vg, clickViews, listener)) {
            fail(adWrap, -1, "");
        }
    }

    @Override
    public void startLoad(Context context, AdRequest2 request) {
        destroyAll(request);
        // The same extras bundle is given to the request and read again in the callback, where the
        // loaded ad is taken out of it.
        Bundle extras = new Bundle();
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final String signature = buildSignature(timestamp);
        final String customDate = buildRequestParams(signature, timestamp, null);
        final MediationNativeAdUnit adRequestParameter = new MediationNativeAdUnit(pidConfig.tag, extras);
        final com.fendedor.sdk.NativeTitleAsset requestParams = new com.fendedor.sdk.NativeTitleAsset();
        requestParams.setLength(90);
        requestParams.setRequired(true);
        adRequestParameter.addAsset(requestParams);
        // The icon uses a fixed 50 by 50 for both size pairs. The main image takes its first pair
        // from the request's width and height and uses 200 by 200 as its second pair.
        final com.fendedor.sdk.NativeImageAsset iconRequestParams = new com.fendedor.sdk.NativeImageAsset(50, 50, 50, 50);
        iconRequestParams.setImageType(com.fendedor.sdk.NativeImageAsset.ImageType.ICON);
        iconRequestParams.setRequired(true);
        adRequestParameter.addAsset(iconRequestParams);
        final com.fendedor.sdk.NativeImageAsset imageRequestParams = new com.fendedor.sdk.NativeImageAsset(request.getWidth(), request.getHeight(), 200, 200);
        imageRequestParams.setImageType(com.fendedor.sdk.NativeImageAsset.ImageType.MAIN);
        imageRequestParams.setRequired(true);
        adRequestParameter.addAsset(imageRequestParams);
        // Only the sponsored label gets the length limit of 90; the description and
        // call-to-action entries do not.
        final com.fendedor.sdk.NativeDataAsset labelTextRequestParams = new com.fendedor.sdk.NativeDataAsset();
        labelTextRequestParams.setLength(90);
        labelTextRequestParams.setDataType(com.fendedor.sdk.NativeDataAsset.DataType.SPONSORED);
        labelTextRequestParams.setRequired(true);
        adRequestParameter.addAsset(labelTextRequestParams);
        final com.fendedor.sdk.NativeDataAsset descRequestParams = new com.fendedor.sdk.NativeDataAsset();
        descRequestParams.setDataType(com.fendedor.sdk.NativeDataAsset.DataType.DESC);
        descRequestParams.setRequired(true);
        adRequestParameter.addAsset(descRequestParams);
        final com.fendedor.sdk.NativeDataAsset ctaRequestParams = new com.fendedor.sdk.NativeDataAsset();
        ctaRequestParams.setDataType(com.fendedor.sdk.NativeDataAsset.DataType.CTATEXT);
        ctaRequestParams.setRequired(true);
        adRequestParameter.addAsset(ctaRequestParams);
        // The request string built from the signature and timestamp is attached to this request.
        adRequestParameter.setCustomData(customDate);
        adRequestParameter.setBidFloor(pidConfig.threshold);
        adRequestParameter.fetchDemand(new com.fendedor.sdk.api.mediation.listeners.OnFetchCompleteListener() {
            @Override
            public void onComplete(FetchDemandResult error) {
                // Any status other than SUCCESS is reported using its ordinal as the code, so
                // reordering that enum would change the reported numbers.
                if (error != FetchDemandResult.SUCCESS) {
                    notifyError(NativeAdProvider.this, error.ordinal(), "");
                } else {
                    final NativeAd2 nativeAd = com.fendedor.sdk.rendering.utils.ntv.NativeAdProvider.getNativeAd(extras);
                    // The wrapper is built before the null check. For a null ad it is discarded
                    // and a null-ad notice is sent instead.
                    final SdkAdWrapper wrapper = new SdkAdWrapper(nativeAd);
                    if (nativeAd != null) {
                        final double price = wrapper.getPrice();
                        // A negative price gives a price error, while zero or above is reported as
                        // loaded.
                        if (price < 0) {
                            notifyPriceError(NativeAdProvider.this, "price error");
                        } else {
                            notifyLoaded(NativeAdProvider.this, wrapper);
                        }
                    } else {
                        notifyNullAd(NativeAdProvider.this, "adnull");
                    }
                }
            }
        });
    }


    /**
     * The layout is inflated with no parent, so each call returns a new view without layout
     * params. All six child views join clickViews, which makes the whole card register as
     * clickable.
     */
    public final JyOsNativeAdView createAdView(Context context, final SdkAdWrapper wrapper) {
        final JyOsNativeAdView adView = (JyOsNativeAdView) LayoutInflater.from(context).inflate(R.layout.jyos_native_ad, null, false);
        final NativeAd2 nativeAd = wrapper.ad;
        adView.clickViews.add(adView.descView);
        adView.clickViews.add(adView.titleView);
        adView.clickViews.add(adView.imageView);
        adView.clickViews.add(adView.iconView);
        adView.clickViews.add(adView.sponsorView);
        adView.clickViews.add(adView.ctaView);
        adView.sponsorView.setText(nativeAd.sponsored);
        adView.descView.setText(nativeAd.description);
        adView.titleView.setText(nativeAd.title);
        // The main image and the icon go through the shared loader utility with the view's
        // context, while the text fields are set directly.
        ImageLoader.getInstance().loadImageFromContext(adView.getContext(), nativeAd.imageUrl, adView.imageView);
        adView.ctaView.setText(nativeAd.callToAction);
        ImageLoader.getInstance().loadImageFromContext(adView.getContext(), nativeAd.iconUrl, adView.iconView);
        return adView;
    }
}
