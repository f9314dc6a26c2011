/*
 * Returns an AdsEnvironment for a Context by delegating to AdsEnvironment.Factory.create.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

public final class AdsEnvironmentProvider {
    static {
        // Reading the field makes sure the factory holder is initialized.
        AdsEnvironment.Factory factory = AdsEnvironment.FACTORY;
    }

    /**
     * Each call goes through Factory.create with the context as given.
     */
    public static AdsEnvironment getInstance(Context context) {
        return AdsEnvironment.Factory.create(context);
    }
}
