/*
 * Holds one process-wide, reassignable ad transparency configuration, which starts as the
 * configuration's DEFAULT value when the class loads.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.sdk.configs.adtransparency.AdTransparencyConfiguration;

public final class AdTransparencyHolder {

    public static AdTransparencyConfiguration configuration;

    static {
        AdTransparencyConfiguration.Companion.getClass();
        configuration = AdTransparencyConfiguration.DEFAULT;
    }
}
