/*
 * Accepts a native ad but keeps nothing from it, serving only as an AdData.
 */
package com.torvifen.offerwall;

import com.fendedor.sdk.NativeAd2;
import com.milavia.ad.sdk.AdData;

public class AdDataWrapper  implements AdData {
    public AdDataWrapper(NativeAd2 nativeAd) {
    }
}
