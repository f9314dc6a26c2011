/* Stand-in for the FairBid SDK ad-transparency metadata: the creative metadata captured for one ad (key/value pairs). */
package com.fyber.fairbid.adtransparency.interceptors;

import java.util.Collections;
import java.util.Map;

public class MetadataReport {
    public final Map<String, String> values;

    public MetadataReport(Map<String, String> values) {
        this.values = values != null ? values : Collections.<String, String>emptyMap();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }
}
