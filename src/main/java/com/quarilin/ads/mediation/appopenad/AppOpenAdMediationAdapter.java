/*
 * Abstract contract that a mediation adapter fills in for app-open ads: load from a request plus
 * local and server extras, show on an activity, and destroy to release it.
 */
package com.quarilin.ads.mediation.appopenad;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.quarilin.ads.mediation.base.MediationAdapter;

import java.util.Map;

public abstract class AppOpenAdMediationAdapter extends MediationAdapter {
    
    /**
     * Marker type with no members.
     */
    public interface AppOpenAdRequest {
    }

    
    public abstract void destroy();

    public abstract void loadAd(
            @NonNull Context context,
            @NonNull AppOpenAdRequest request,
            @NonNull Map<String, Object> localExtras,
            @NonNull Map<String, String> serverExtras
    );

    public abstract void show(@NonNull Activity activity);
}
