/*
 * AdData implementation whose constructor takes a NativeAdHolder and keeps nothing from it.
 */
package com.torvifen.max;

import com.milavia.ad.sdk.AdData;

public class MaxAdConfig implements AdData {

    public MaxAdConfig(NativeAdHolder banner) {

    }
}
