/*
 * Supplies banner adapter loaders by asking the fh0 factory for one typed to BannerAdapter.
 */
package com.quarilin.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.ah0;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.impl.yg0;

public final class BannerLoaderProvider implements ah0<BannerAdapter> {
    @NonNull
    public final fh0<BannerAdapter> factory;

    public BannerLoaderProvider(@NonNull fh0<BannerAdapter> factory) {
        this.factory = factory;
    }

    /**
     * Returns the factory's result unchanged, which may be null.
     */
    @Override
    @Nullable
    public final yg0<BannerAdapter> a(@NonNull Context context) {
        return factory.a(context, BannerAdapter.class);
    }

    
}
