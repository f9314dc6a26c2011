/*
 * Base for view-based ad formats that wraps a BaseAdLoader and declares hooks to build a view of
 * type B for an ad and to load or show it through a NativeAdWrapper, reporting to an AdCallback.
 */
package com.milavia.ad.sdk.internal.api;

import android.app.Activity;
import android.view.View;

import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.NativeAdBase;
import com.milavia.ad.sdk.SimpleAdBase;

public abstract class AbstractAdViewLoader<A, B extends View> {
    public final BaseAdLoader<A> loader;

    public AbstractAdViewLoader(BaseAdLoader<A> loader) {
        this.loader = loader;
    }

    public abstract B createView(A ad);

    public BaseAdLoader<A> getLoader() {
        return loader;
    }

    /**
     * Newest-first batch lookup on the wrapped loader; null when no batch holds the ad.
     */
    public final ItemQueue<A> findLoader(A ad) {
        return loader.findLoaderFor(ad);
    }

    public abstract void loadView(final Activity activity, NativeAdBase ad, String format, A loader,
                                  NativeAdWrapper<A, B> stub, AdCallback c);

    public abstract void showAdView(final Activity activity, SimpleAdBase ad, String format, A loader,
                                    NativeAdWrapper<A, B> stub, AdCallback c);
}
