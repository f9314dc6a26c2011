/*
 * Adapts a native-ad base to a view that subclasses build. The container is always a newly built
 * native ad view, and the list of ad views is always null; both methods are final, so subclasses
 * cannot change this.
 */
package com.milavia.ad.sdk.channel.max;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.NativeAdBase;

import java.util.List;

public abstract class MaxNativeAdContainer extends NativeAdBase {
    public MaxNativeAdContainer(AdLoader2 owner) {
        super(owner);
    }

    @Override
    public final ViewGroup getContainer() {
        // A new view is built on every call, so callers that need the same instance must keep the
        // returned one.
        return createNativeAdView();
    }

    @Override
    public final List<View> getAdViews() {
        return null;
    }

    public abstract MaxNativeAdView createNativeAdView();
}
