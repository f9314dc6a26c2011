/*
 * Base class for mediation adapters. By default it reports itself available and returns an
 * AdapterInfo whose fields are all null.
 */
package com.quarilin.ads.mediation.base;

import androidx.annotation.NonNull;

public class MediationAdapter {
    
    public boolean isAvailable() {
        return true;
    }

    
    @NonNull
    public AdapterInfo getAdapterInfo() {
        return new AdapterInfo.Builder().build();
    }
}
