/*
 * Declares the two reads the resolver needs; either may return null when the value could not be
 * obtained.
 */
package com.quarilin.ads.core.identifiers.ad.gms.service;

import androidx.annotation.Nullable;

public interface AdvertisingIdService {
    @Nullable
    Boolean isLimitAdTrackingEnabled();

    @Nullable
    String getAdvertisingId();
}
