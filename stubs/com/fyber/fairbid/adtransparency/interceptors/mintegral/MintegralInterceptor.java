/* Stand-in for the FairBid SDK ad-transparency metadata: the metadata store of Mintegral ads (nothing is captured from the Mintegral stand-in). */
package com.fyber.fairbid.adtransparency.interceptors.mintegral;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class MintegralInterceptor extends MetadataStore {
    public static final MintegralInterceptor INSTANCE = new MintegralInterceptor();
}
