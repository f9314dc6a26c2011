/*
 * Accepts a native ad but keeps nothing from it, serving only as an o00Oo0.
 */
package com.torvifen.offerwall;

import com.fendedor.sdk.OooOO0;
import com.milavia.ad.sdk.o00Oo0;

public class AdDataWrapper  implements o00Oo0 {
    public AdDataWrapper(OooOO0 nativeAd) {
    }
}
