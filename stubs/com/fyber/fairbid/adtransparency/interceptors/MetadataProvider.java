/* Stand-in for the FairBid SDK ad-transparency metadata: gives the metadata of an ad instance to a callback. */
package com.fyber.fairbid.adtransparency.interceptors;

import com.fyber.fairbid.internal.Constants;

public interface MetadataProvider {
    void getMetadataForInstance(Constants.AdType adType, String instanceId, MetadataStore.MetadataCallback callback);
}
