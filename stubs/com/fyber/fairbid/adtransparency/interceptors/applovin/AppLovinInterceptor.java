/* Stand-in for the FairBid SDK ad-transparency metadata: the metadata store of AppLovin ads (nothing is captured from the AppLovin stand-in). */
package com.fyber.fairbid.adtransparency.interceptors.applovin;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class AppLovinInterceptor extends MetadataStore {
    public static final AppLovinInterceptor INSTANCE = new AppLovinInterceptor();
}
