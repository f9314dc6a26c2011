/* Stand-in for the Ogury SDK: base of the ad listeners, which hear an ad's load or its error. */
package com.ogury.ed;

import com.ogury.core.OguryError;

public interface OguryAdListener {
    void onAdLoaded();

    void onAdError(OguryError error);
}
