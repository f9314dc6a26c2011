package com.milavia.ad.sdk;

import android.app.Activity;

/**
 * A loaded ad handed out by {@link AdNetwork#createAd}: its data, and showing it in a container.
 */
public interface AdLoader2 {

    AdData getModel();

    void show(Activity activity, ContainerProvider container, String adTag, AdCallback callback);

    /**
     * Which containers an ad can be shown in: a {@link NativeAdBase} (the app's own layout) and/or
     * a {@link SimpleAdBase} (a rendered template).
     */
    enum Callback {
        NATIVE(true, true),
        CUSTOM(true, false),
        DEFAULT(false, true);

        public final boolean nativeContainer;
        public final boolean simpleContainer;

        Callback(boolean nativeContainer, boolean simpleContainer) {
            this.nativeContainer = nativeContainer;
            this.simpleContainer = simpleContainer;
        }

        public boolean supportsNative() {
            return nativeContainer;
        }

        public boolean supportsSimple() {
            return simpleContainer;
        }
    }
}
