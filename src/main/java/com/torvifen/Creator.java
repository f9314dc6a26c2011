/*
 * Builds an object of type N from an ad source and placement.
 */
package com.torvifen;

import com.milavia.ad.sdk.internal.api.AdSource;

public interface Creator<N> {
    N create(AdSource config, String placement);
}
