/*
 * Abstract rewarded adapter contract, laid out like InterstitialAdapter: loadAd with local and
 * server extras reporting to a RewardedAdListener, show on an Activity, and destroy.
 */
package com.quarilin.ads.mediation.rewarded;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.quarilin.ads.mediation.base.MediationAdapter;

import java.util.Map;

public abstract class RewardedAdapter extends MediationAdapter {

    public abstract void destroy();
    public abstract void loadAd(
            @NonNull Context context, @NonNull RewardedAdListener rewardedAdListener,
            @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras);
    public abstract void show(@NonNull Activity activity);
}
