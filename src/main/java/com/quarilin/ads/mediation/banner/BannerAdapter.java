/*
 * Abstract banner mediation adapter that loads an ad from a request plus local and server extras,
 * and is released with destroy().
 */
package com.quarilin.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quarilin.ads.mediation.base.MediationAdapter;

import java.util.Map;

public abstract class BannerAdapter extends MediationAdapter {
    
    /**
     * Marker type with no members; BannerAdBinder implements it.
     */
    public interface BannerRequest {

    }

    
    public abstract void destroy();


    public abstract void loadAd(
            @NonNull Context context,
            @NonNull BannerRequest request,
            @NonNull Map<String, Object> localExtras,
            @NonNull Map<String, String> serverExtras
    );
}
