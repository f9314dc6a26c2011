/* Stand-in for the FairBid SDK ad-transparency metadata: the metadata store of AdMob ads (nothing is captured from the AdMob stand-in). */
package com.fyber.fairbid.adtransparency.interceptors.admob;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class AdMobInterceptor extends MetadataStore {
    public static final AdMobInterceptor INSTANCE = new AdMobInterceptor();
}
