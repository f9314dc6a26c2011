/*
 * Common accessor for the MAX ad object wrapped by each format's holder.
 */
package com.torvifen.max;

import com.applovin.mediation.MaxAd;

public interface AdHolder {
    MaxAd getAd();
}
