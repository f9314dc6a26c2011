/*
 * Contract for starting a mediation load from a context and extra bidding parameters, reporting
 * back through a MediationCallback.
 */
package com.quarilin.ads.mediation.base;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public interface MediationLoader {
    

    public void load(
            @NonNull Context context,
            @NonNull Map<String, String> extraBiddingParameters,
            @NonNull MediationCallback mediationCallback
    );
}
