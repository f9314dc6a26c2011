/*
 * The constructor takes an ad unit id and renderer but stores neither.
 */
package com.fendedor.sdk.offerwall.ad;

import com.fendedor.sdk.api.rendering.AdRenderer;

public class AdRequest2 {

    public AdRequest2(String adUnitId, AdRenderer renderer) {
    }
}
