/*
 * Builds consent parameters from four privacy flags, pairing each with a fixed key and handing the
 * pairs through MapsKt.mapOf to the ConsentParams constructor.
 */
package com.fyber.offerwall;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public final class ConsentFlagsParams extends ConsentParams {

    public ConsentFlagsParams(
            Boolean gdprKnownFlag,
            boolean gdprConsent,
            boolean ccpaConsent,
            Boolean lgpdKnownFlag
    ) {
        // The GDPR and LGPD flags are boxed Booleans and may be null, while the two consent values
        // are always true or false.
        super(
                MapsKt.mapOf(
                        TuplesKt.to("gdpr_flag", gdprKnownFlag),
                        TuplesKt.to("gdpr_string_flag", gdprConsent),
                        TuplesKt.to("ccpa_string_flag", ccpaConsent),
                        TuplesKt.to("lgpd_flag", lgpdKnownFlag)
                )
        );
    }

}
