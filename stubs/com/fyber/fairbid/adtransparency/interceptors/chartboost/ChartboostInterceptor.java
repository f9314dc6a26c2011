/* Stand-in for the FairBid SDK ad-transparency metadata: the metadata store of Chartboost ads (nothing is captured from the Chartboost stand-in). */
package com.fyber.fairbid.adtransparency.interceptors.chartboost;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class ChartboostInterceptor extends MetadataStore {
    public static final ChartboostInterceptor INSTANCE = new ChartboostInterceptor();
}
