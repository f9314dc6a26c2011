/*
 * Serves as the InterstitialAdListener that the controller gives the loader, and receives the ad
 * just before it is shown. Its constructor and setAd take the ad view, loader and ad but write no
 * fields, so nothing is held between calls.
 */
package com.quarilin.ads.mediation.interstitial;

import androidx.annotation.NonNull;

import com.quarilin.ads.mediation.interstitial.InterstitialAdapter.InterstitialAdListener;
import com.yandex.mobile.ads.impl.e60;
import com.yandex.mobile.ads.impl.j00;
import com.yandex.mobile.ads.impl.y00;
import com.yandex.mobile.ads.impl.zg0;

import java.lang.ref.WeakReference;

public final class InterstitialAdHolder<T extends y00<T>> implements InterstitialAdListener {

    public InterstitialAdHolder(@NonNull j00<T> adView, @NonNull zg0<InterstitialAdapter, InterstitialAdListener> loader) {
        // the created objects are not kept
        new WeakReference<>(adView);
        new WeakReference<>(null);
        new e60(loader);
    }

    public final void setAd(@NonNull y00<T> ad) {
        new WeakReference<>(ad);
    }
}
