// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type AdsEnvironment: the SDK's environment for a context.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class AdsEnvironment {
    public static final Factory FACTORY = new Factory();

    public final Context context;

    AdsEnvironment(Context context) {
        this.context = context.getApplicationContext();
    }

    public static final class Factory {
        public static AdsEnvironment create(Context context) {
            return new AdsEnvironment(context);
        }
    }
}
