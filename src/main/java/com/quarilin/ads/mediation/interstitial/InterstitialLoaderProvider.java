/*
 * Adapts the fh0 factory to the ah0 interface the loader expects. Each call asks the factory for a
 * yg0 loader restricted to InterstitialAdapter subclasses; one provider is built per controller
 * and reused for every context.
 */
package com.quarilin.ads.mediation.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.ah0;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.impl.yg0;

public final class InterstitialLoaderProvider implements ah0<InterstitialAdapter> {
    @NonNull
    public final fh0<InterstitialAdapter> loaderFactory;

    public InterstitialLoaderProvider(@NonNull fh0<InterstitialAdapter> loaderFactory) {
        this.loaderFactory = loaderFactory;
    }

    /**
     * Returns whatever the factory yields for this context and class, which may be null.
     */
    @Nullable
    @Override
    public final yg0<InterstitialAdapter> a(@NonNull Context context) {
        return loaderFactory.a(context, InterstitialAdapter.class);
    }
}
