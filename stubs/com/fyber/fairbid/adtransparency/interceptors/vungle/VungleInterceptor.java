/* Stand-in for the FairBid SDK ad-transparency metadata: the metadata store of Vungle ads (nothing is captured from the Vungle stand-in). */
package com.fyber.fairbid.adtransparency.interceptors.vungle;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class VungleInterceptor extends MetadataStore {
    public static final VungleInterceptor INSTANCE = new VungleInterceptor();
}
