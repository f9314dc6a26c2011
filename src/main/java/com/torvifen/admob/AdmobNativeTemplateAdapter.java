/*
 * Shows an AdMob NativeAd using the adLayoutAlt template, either through the
 * NativeTemplateRenderer wrapper built in OooOo0o or directly in OoooO0 inside a container the
 * caller supplies. Both paths log the ad with the inherited adEventTracker and pid config. The
 * renderer reads that config through the static pidConfigOf bridge.
 */
package com.torvifen.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.ad.sdk.internal.api.OooO00o;
import com.milavia.ad.sdk.o00O0O;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdmobNativeTemplateAdapter extends AmNativeAdapter {
    public AdmobNativeTemplateAdapter(com.milavia.ad.sdk.internal.api.config.OooO00o.OooO00o_2 pidConfig,
            com.milavia.ad.sdk.channel.am.OooO00o configParams) {
        super(pidConfig, configParams);
    }

    @Override
    public o00O0O OooOo0o(Context context, String pid, Object ad) {
        // This adapter is passed both as the renderer's adapter and as the OooOo00 value its
        // superclass constructor receives.
        return new OooO00o<>(o00O0O.OooO00o.OooOO0O, (NativeAd) ad,
                new NativeTemplateRenderer(this, this, context));
    }

    @Override
    public boolean OoooO0(final Activity activity, final ViewGroup parent,
            final String pid, Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        adEventTracker.trackAdEvent(nativeAd, pid, OooO0o0, null, null);
        boolean ret = false;
        // Without a container there is nowhere to attach the view, so the failure is reported with
        // "View Null" and false is returned before any inflation.
        if (parent == null) {
            OoooOoo(nativeAd, "View Null");
            ret = false;
        } else {
            View adView = inflateTemplate(activity, nativeAd, R$layout.adLayoutAlt);
            // Removing existing children first means the container ends up holding only this ad's
            // view.
            parent.removeAllViews();
            parent.addView(adView);
            ret = true;
        }
        return ret;
    }

    // Lets the renderer read the inherited pid config, which is not visible outside subclasses.
    public static com.milavia.ad.sdk.internal.api.config.OooO00o.OooO00o_2 pidConfigOf(AdmobNativeTemplateAdapter adapter) {
        return adapter.OooO0o0;
    }
}
