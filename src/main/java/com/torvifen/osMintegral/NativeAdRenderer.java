/*
 * Renders the native ad that NativeAdAdapter.createAd wraps. createView builds the adapter's stock
 * layout through createAdView. loadView and showAdView both register the holder with the adapter's
 * adHelper together with the caller's callback, so clicks and impressions that the adapter reports
 * reach that callback.
 */
package com.torvifen.osMintegral;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.NativeAdBase;
import com.milavia.ad.sdk.SimpleAdBase;
import com.milavia.ad.sdk.channel.osmintegral.model.OsmIntegralNativeAd;
import com.milavia.ad.sdk.internal.api.AbstractAdViewLoader;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.torvifen.sdk.FunNativeView;

public class NativeAdRenderer extends AbstractAdViewLoader {

    public final NativeAdAdapter adapter;
    public final OsmIntegralNativeAd model;
    public final Context context;

    public NativeAdRenderer(NativeAdAdapter adapter, BaseAdLoader loader, OsmIntegralNativeAd nativeAd, Context context) {
        super(loader);
        this.adapter = adapter;
        this.model = nativeAd;
        this.context = context;
    }

    @Override
    public View createView(Object data) {
        NativeAdHolder holder = (NativeAdHolder) data;
        return adapter.createAdView(context, holder);
    }

    @Override
    public void loadView(Activity activity, NativeAdBase model, String placementId, Object data, NativeAdWrapper parent, AdCallback callback) {
        NativeAdHolder holder = (NativeAdHolder) data;
        adapter.adHelper.register(holder, placementId, adapter.pidConfig, null, callback);
        ViewGroup container = model.getContainer();
        // A FunNativeView is unwrapped to its root, so the handler is registered on the inner view
        // rather than on the wrapper.
        if (container instanceof FunNativeView) {
            container = ((FunNativeView) container).getRoot();
        }
        MBMediaView mbMediaView = this.model.getMediaView();
        // Without a media view in the model, the campaign is bound only through the container
        // registration below.
        if (mbMediaView != null) {
            mbMediaView.setNativeAd(holder.campaign);
            mbMediaView.setOnMediaViewListener(new MintegralVideoListener(this, holder));
        }
        holder.handler.registerView(container, holder.campaign);
    }

    @Override
    public void showAdView(Activity activity, SimpleAdBase model, String placementId, Object data, NativeAdWrapper parent, AdCallback callback) {
        NativeAdHolder holder = (NativeAdHolder) data;
        adapter.adHelper.register(holder, placementId, adapter.pidConfig, null, callback);
        // Unlike loadView, nothing is registered with the handler here; the holder is tracked and
        // then the binder's bind is called.
        model.show();
    }
}
