/* Stand-in for the FairBid SDK ad-transparency metadata: the metadata store of Unity Ads ads (nothing is captured from the Unity Ads stand-in). */
package com.fyber.fairbid.adtransparency.interceptors.unityads;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class UnityAdsInterceptor extends MetadataStore {
    public static final UnityAdsInterceptor INSTANCE = new UnityAdsInterceptor();
}
