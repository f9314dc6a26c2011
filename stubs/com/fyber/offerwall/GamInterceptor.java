/* Stand-in for the FairBid SDK ad-transparency metadata: the metadata store of Google Ad Manager
 * ads (nothing is captured from the Ad Manager stand-in). */
package com.fyber.offerwall;

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore;

public class GamInterceptor extends MetadataStore {
}
