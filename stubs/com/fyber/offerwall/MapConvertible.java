/* Stand-in for the FairBid SDK's map-convertible request parameters. */
package com.fyber.offerwall;

import java.util.Map;

public interface MapConvertible {
    Map<String, ?> toMap();
}
