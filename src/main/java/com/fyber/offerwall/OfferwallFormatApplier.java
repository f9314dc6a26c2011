/*
 * A request configurer that tags every request it is applied to with the offer-wall ad format
 * under AD_FORMAT.
 */
package com.fyber.offerwall;

import com.fyber.ads.AdType;

public final class OfferwallFormatApplier implements RequestConfigurer {
    @Override // com.fyber.offerwall.RequestConfigurer
    public final void configure(OfferwallRequest offerwallRequest, RequestContext requestContext) {
        offerwallRequest.putParam("AD_FORMAT", AdType.OFFER_WALL);
    }
}
