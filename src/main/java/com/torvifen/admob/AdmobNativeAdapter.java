/*
 * Shows an AdMob NativeAd in one of two ways. The first hands it to NativeAdRenderer through the
 * wrapper built in OooOo0o. The second happens in OoooO0, which inflates the adLayout template
 * straight into a container the caller supplies. Both ways log the ad through the inherited
 * adEventTracker with the inherited pid config, and the renderer reaches that config through the
 * static pidConfigOf bridge.
 */
package com.torvifen.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.ad.sdk.internal.api.OooO00o;
import com.milavia.ad.sdk.o00O0O;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdmobNativeAdapter extends AmNativeAdapter {
    public AdmobNativeAdapter(com.milavia.ad.sdk.internal.api.config.OooO00o.OooO00o_2 pidConfig,
            com.milavia.ad.sdk.channel.am.OooO00o configParams) {
        super(pidConfig, configParams);
    }

    @Override
    public o00O0O OooOo0o(Context context, String pid, Object ad) {
        // The adapter goes to the renderer twice: once as the adapter it inflates and tracks
        // through, and once as the OooOo00 argument handed to the renderer's superclass.
        return new OooO00o<>(o00O0O.OooO00o.OooOO0O, (NativeAd) ad,
                new NativeAdRenderer(this, this, context));
    }

    @Override
    public boolean OoooO0(final Activity activity, final ViewGroup parent,
            final String pid, Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        adEventTracker.trackAdEvent(nativeAd, pid, OooO0o0, null, null);
        boolean ret = false;
        // A null container cannot hold the view, so the failure is reported with a fixed message
        // and false is returned before anything is inflated.
        if (parent == null) {
            OoooOoo(nativeAd, "View Null");
            ret = false;
        } else {
            View adView = inflateTemplate(activity, nativeAd, R$layout.adLayout);
            // Clearing first leaves the inflated ad as the container's only child, even when it
            // already held an earlier ad.
            parent.removeAllViews();
            parent.addView(adView);
            ret = true;
        }
        return ret;
    }

    // Lets the renderer read the inherited pid config, which is not visible outside subclasses.
    public static com.milavia.ad.sdk.internal.api.config.OooO00o.OooO00o_2 pidConfigOf(AdmobNativeAdapter adapter) {
        return adapter.OooO0o0;
    }
}
