/*
 * Abstract contract for interstitial adapters: loadAd with local and server extras reporting to an
 * InterstitialAdListener, show on an Activity, and destroy.
 */
package com.quarilin.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.quarilin.ads.mediation.base.MediationAdapter;

import java.util.Map;

public abstract class InterstitialAdapter extends MediationAdapter {

    public abstract void destroy();
    public abstract void loadAd(@NonNull Context context,
                                @NonNull InterstitialAdListener interstitialAdListener,
                                @NonNull Map<String, Object> localExtras,
                                @NonNull Map<String, String> serverExtras);
    public abstract void show(@NonNull Activity activity);

    /**
     * Declares no methods, so implementers such as InterstitialAdHolder receive no callbacks
     * through this type.
     */
    public interface InterstitialAdListener {}
}
