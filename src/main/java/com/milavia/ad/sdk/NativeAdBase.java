package com.milavia.ad.sdk;

import android.view.View;

import java.util.List;

/**
 * Base class for native ad adapters.
 */
public abstract class NativeAdBase implements ContainerProvider {

    public final AdLoader2 source;

    public NativeAdBase(AdLoader2 source) {
        this.source = source;
    }

    public final AdData getAdInfo() {
        return source.getModel();
    }

    public abstract List<View> getAdViews();

    /**
     * The view the native ad is drawn in; by default the container it is put in.
     */
    public View getNativeView() {
        return getContainer();
    }

}
