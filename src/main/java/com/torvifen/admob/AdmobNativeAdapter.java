/*
 * Shows an AdMob NativeAd in one of two ways. The first hands it to NativeAdRenderer through the
 * wrapper built in createAd. The second happens in showAdOnView, which inflates the adLayout template
 * straight into a container the caller supplies. Both ways log the ad through the inherited
 * adEventTracker with the inherited pid config, and the renderer reaches that config through the
 * static pidConfigOf bridge.
 */
package com.torvifen.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.milavia.ad.sdk.AdLoader2;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdmobNativeAdapter extends AmNativeAdapter {
    public AdmobNativeAdapter(com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry pidConfig,
            com.milavia.ad.sdk.channel.am.AdMobChannelConfig configParams) {
        super(pidConfig, configParams);
    }

    @Override
    public AdLoader2 createAd(Context context, String pid, Object ad) {
        // The adapter goes to the renderer twice: once as the adapter it inflates and tracks
        // through, and once as the BaseAdLoader argument handed to the renderer's superclass.
        return new NativeAdWrapper<>(AdLoader2.Callback.NATIVE, (NativeAd) ad,
                new NativeAdRenderer(this, this, context));
    }

    @Override
    public boolean showAdOnView(final Activity activity, final ViewGroup parent,
            final String pid, Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        adEventTracker.register(nativeAd, pid, pidConfig, null, null);
        boolean ret = false;
        // A null container cannot hold the view, so the failure is reported with a fixed message
        // and false is returned before anything is inflated.
        if (parent == null) {
            failWithMessage(nativeAd, "View Null");
            ret = false;
        } else {
            View adView = inflateTemplate(activity, nativeAd, R.layout.am_native_medium);
            // Clearing first leaves the inflated ad as the container's only child, even when it
            // already held an earlier ad.
            parent.removeAllViews();
            parent.addView(adView);
            ret = true;
        }
        return ret;
    }

    // Lets the renderer read the inherited pid config, which is not visible outside subclasses.
    public static com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry pidConfigOf(AdmobNativeAdapter adapter) {
        return adapter.pidConfig;
    }
}
