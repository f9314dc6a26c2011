/*
 * Loads Pangle native ads and turns each into a view. loadAd reports a fill or an error to the
 * loader. createAd wraps a loaded ad in a NativeAdWrapper whose view adapter calls back into
 * createAdView, while showAdOnView builds the view itself and puts it in a container. Two tables
 * are keyed by the ad: adViews holds its view, which PangleNativeListener detaches on dismiss, and
 * adInteractionHelper tracks its interaction callbacks. release drops the ad from both.
 */
package com.torvifen.pangle;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.channel.pg.model.PangleNativeAdModel;
import com.milavia.ad.sdk.internal.api.AdRequestTracker;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PangleNativeAdapter extends PangleBaseAdapter<PAGNativeAd> {
    /**
     * Filled by createAdView and PangleNativeViewAdapter.loadView and read by the listener on
     * dismiss. Entries stay until release removes them.
     */
    public final Map<PAGNativeAd, View> adViews = new HashMap<>();
    /**
     * Per-ad record of placement, config and callback. register is called before an ad is shown,
     * and PangleNativeListener forwards the ad's events to it.
     */
    public final AdRequestTracker<PAGNativeAd, PAGNativeAdInteractionListener> adInteractionHelper = new AdRequestTracker<>(this);

    public PangleNativeAdapter(RemoteConfig.ConfigEntry config) {
        super(AdContext.create(config, AdContext.AdFormat.NATIVE), config);
    }

    // Gives the view adapter access to the loader's placement config.
    public static RemoteConfig.ConfigEntry getInteractionConfig(PangleNativeAdapter adapter) {
        return adapter.pidConfig;
    }

    public static void reportError(PangleNativeAdapter adapter, int code, String message) {
        adapter.notifyLoadFailed(code, message);
    }

    public static void reportSuccess(PangleNativeAdapter adapter, PAGNativeAd ad) {
        adapter.dispatchShow(ad);
    }

    @Override
    public void release(PAGNativeAd ad) {
        // Both maps hold the ad as a key, so leaving either uncleared keeps the ad and its view
        // referenced by this adapter.
        adInteractionHelper.remove(ad);
        adViews.remove(ad);
    }

    @Override
    public AdLoader2 createAd(Context context, String placementId, PAGNativeAd ad) {
        // The model reads the ad's native data. The view adapter gets this loader twice, once as
        // the native adapter and once as the base loader it extends.
        return new NativeAdWrapper<>(AdLoader2.Callback.NATIVE, ad,
                new PangleNativeAdModel(ad.getNativeAdData()), new PangleNativeViewAdapter(this, this, context));
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup container, String placementId, PAGNativeAd ad) {
        boolean result = true;
        // Registration comes before the container checks, so the tracker holds the ad even when
        // the show fails.
        adInteractionHelper.register(ad, placementId, pidConfig, null, null);

        if (container == null) {
            result = false;
            failWithMessage(ad, "View Null");
        } else {
            // When no activity is given, the application context from AdSdk inflates the layout.
            Context context = activity == null ? AdSdk.getAppContext() : activity;
            View adView = createAdView(context, ad);
            if (adView == null) {
                result = false;
                failWithMessage(ad,"AdView present failed");
            } else {
                // Earlier content is cleared so that the container holds only this ad's view.
                container.removeAllViews();
                container.addView(adView);
            }
        }
        return result;
    }

    @Override
    public void loadAd(Context context, AdRequest2 adRequest) {
        PAGNativeRequest pagNativeRequest = new PAGNativeRequest();

        PAGNativeAd.loadAd(pidConfig.tag, pagNativeRequest, new PAGNativeAdLoadListener() {

            @Override
            public void onAdLoaded(PAGNativeAd pagNativeAd) {
                // A null ad in the success callback is reported as a failure with code 0 and the
                // message NoFill.
                if(pagNativeAd == null){
                    reportError(PangleNativeAdapter.this, 0, "NoFill");
                } else {
                    reportSuccess(PangleNativeAdapter.this, pagNativeAd);
                }
            }

            @Override
            public void onError(int code, String msg) {
                reportError(PangleNativeAdapter.this, code, msg);
            }
        });
    }

    /**
     * Inflates the native layout, fills it from the ad's data and registers it with Pangle for
     * interaction. It returns null when the ad or its native data is missing.
     * PangleNativeViewAdapter.createView also builds its views through this method.
     */
    public final View createAdView(Context context, PAGNativeAd ad) {
        View adView = null;
        PAGNativeAdData nativeAdData;

        if (ad != null){
            nativeAdData = ad.getNativeAdData();
            if (nativeAdData == null) {
                return null;
            }
        } else {
            return null;
        }

        // Inflated with no parent, because the caller adds the view to its own container.
        adView = LayoutInflater.from(context).inflate(R.layout.pangle_native_ad, null);
        ImageView iconImage = adView.findViewById(R.id.iconImage);
        ImageView adImage = adView.findViewById(R.id.adImage);
        TextView titleText = adView.findViewById(R.id.titleText);
        TextView descriptionText = adView.findViewById(R.id.descriptionText);
        Button ctaButton = adView.findViewById(R.id.ctaButton);
        RelativeLayout adLogoContainer = adView.findViewById(R.id.adLogoContainer);
        FrameLayout mediaContainer = adView.findViewById(R.id.mediaContainer);

        PAGImageItem iconObject = nativeAdData.getIcon();
        // If the ad has no icon, loading is skipped and the icon view stays as inflated.
        if (iconObject != null) {
            ImageLoader.getInstance().loadImageFromContext(context, iconObject.getImageUrl(), iconImage);
        }
        descriptionText.setText(nativeAdData.getDescription());
        titleText.setText(nativeAdData.getTitle());
        ctaButton.setText(nativeAdData.getButtonText());

        View logoView = nativeAdData.getAdLogoView();
        if (logoView != null){
            // The logo is stretched to fill its container in both directions.
            adLogoContainer.addView((ImageView)logoView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        View mediaView = nativeAdData.getMediaView();
        if (mediaView != null){
            // An Android view can have only one parent, and addView throws IllegalStateException
            // for a view that is still attached. So the media view is detached from any earlier
            // parent first.
            ViewGroup mediaParent = (ViewGroup) mediaView.getParent();
            if (mediaParent != null) {
                mediaParent.removeView(mediaView);
            }
            mediaContainer.removeAllViews();
            mediaContainer.addView(mediaView);
        }

        // The whole ad view goes in the first list and the call-to-action button in the second.
        // The new listener ties this ad's later clicks, shows and dismisses to the tracker.
        List<View> views = new ArrayList<>();
        views.add(adView);
        List<View> listener = new ArrayList<>();
        listener.add(ctaButton);
        ad.registerViewForInteraction((ViewGroup) adView, views, listener, adImage, new PangleNativeListener(this, ad));
        // Stored so that the dismiss callback can find and detach this view. It replaces any
        // earlier view for the same ad.
        adViews.put(ad, adView);

        return adView;
    }
}
