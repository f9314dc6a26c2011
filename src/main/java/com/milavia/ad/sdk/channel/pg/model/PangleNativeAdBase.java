/*
 * Native ad base where subclasses must supply the ad view. By default the ad-view list and the
 * extra-view list are both null.
 */
package com.milavia.ad.sdk.channel.pg.model;

import android.view.View;

import com.milavia.ad.sdk.NativeViewAd;

import java.util.List;

public abstract class PangleNativeAdBase extends NativeViewAd {

    @Override
    public List<View> getAdViews() {
        return null;
    }

    public abstract View createAdView();

    public List<View> getExtraViews() {
        return null;
    }
}
