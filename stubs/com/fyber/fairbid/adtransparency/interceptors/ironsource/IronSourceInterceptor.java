/* Stand-in for the FairBid SDK ad-transparency metadata: the metadata store of ironSource ads (nothing is captured from the ironSource stand-in). */
package com.fyber.fairbid.adtransparency.interceptors.ironsource;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class IronSourceInterceptor extends MetadataStore {
    public static final IronSourceInterceptor INSTANCE = new IronSourceInterceptor();
}
