/*
 * Connects a wrapped native ad to the framework's view loading. createView builds the view through
 * the adapter's createAdView. loadView and showAdView both register the ad with the adapter's
 * tracker together with the caller's callback. Then loadView wires a custom model's views for
 * interaction, and showAdView shows the model. An unexpected model or a missing view throws only
 * when AdSdk reports auto load enabled, and otherwise is skipped.
 */
package com.torvifen.pangle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.NativeAdBase;
import com.milavia.ad.sdk.SimpleAdBase;
import com.milavia.ad.sdk.channel.pg.model.PangleNativeAdBase;
import com.milavia.ad.sdk.internal.api.AbstractAdViewLoader;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;

import java.util.List;

public class PangleNativeViewAdapter extends AbstractAdViewLoader {
    public final PangleNativeAdapter adapter;
    public final Context context;

    /**
     * createAd passes the same native adapter as both adapter and adLoader.
     */
    public PangleNativeViewAdapter(PangleNativeAdapter adapter, BaseAdLoader adLoader, Context context) {
        super(adLoader);
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public View createView(Object o) {
        // The object is the ad that createAd gave to NativeAdWrapper, so the cast holds for
        // wrappers built there.
        PAGNativeAd ad = (PAGNativeAd) o;
        return adapter.createAdView(context, ad);
    }

    @Override
    public void loadView(Activity activity,
                         NativeAdBase adModel,
                         String placementId,
                         Object o,
                         NativeAdWrapper wrappedAd,
                         AdCallback callback) {
        PAGNativeAd ad = (PAGNativeAd) o;
        adapter.adInteractionHelper.register(ad, placementId, PangleNativeAdapter.getInteractionConfig(adapter), null, callback);

        // Only a PangleNativeAdBase model supplies its own view lists, and its view replaces any
        // earlier adViews entry for this ad.
        if (adModel instanceof PangleNativeAdBase) {
            PangleNativeAdBase pangleModel = ((PangleNativeAdBase) adModel);
            View mainView = pangleModel.getNativeView();
            // With no native view, Pangle gets no registration, so no listener receives this ad's
            // events even though the tracker holds it.
            if (mainView != null) {
                adapter.adViews.put(ad, mainView);
                // The root of the model's view, not the view itself, is passed to Pangle as the
                // container.
                ViewGroup parent = (ViewGroup) mainView.getRootView();
                List<View> adViews = pangleModel.getAdViews();
                List<View> extraViews = pangleModel.getExtraViews();
                View adLogoView = pangleModel.createAdView();
                ad.registerViewForInteraction(parent, adViews, extraViews, adLogoView, new PangleNativeListener(adapter, ad));
            }
        } else if (AdSdk.isAutoLoadEnabled()){
            throw new RuntimeException("The Pg native must be PgCustomInflater!");
        }
    }

    @Override
    public void showAdView(Activity activity,
                           SimpleAdBase adModel,
                           String adSource,
                           Object o,
                           NativeAdWrapper wrappedAd,
                           AdCallback callback) {
        PAGNativeAd ad = (PAGNativeAd) o;
        adapter.adInteractionHelper.register(ad, adSource, PangleNativeAdapter.getInteractionConfig(adapter), null, callback);

        // A wrapper with no view counts as an error only when auto load is on; otherwise the show
        // is dropped.
        if (wrappedAd.getView() == null) {
            if (AdSdk.isAutoLoadEnabled()) {
                throw new RuntimeException("The pangle ad error!");
            }
        } else {
            adModel.show();
        }
    }
}
