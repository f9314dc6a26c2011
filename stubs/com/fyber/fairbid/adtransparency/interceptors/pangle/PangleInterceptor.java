/* Stand-in for the FairBid SDK ad-transparency metadata: the metadata store of Pangle ads (nothing is captured from the Pangle stand-in). */
package com.fyber.fairbid.adtransparency.interceptors.pangle;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class PangleInterceptor extends MetadataStore {
    public static final PangleInterceptor INSTANCE = new PangleInterceptor();
}
