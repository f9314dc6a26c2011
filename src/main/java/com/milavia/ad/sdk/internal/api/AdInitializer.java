/*
 * Builds an AdFactory from an AdConfig2 and a tag name.
 */
package com.milavia.ad.sdk.internal.api;

import com.milavia.ad.sdk.AdConfig2;

public interface AdInitializer {
    AdFactory init(AdConfig2 config, String tagName);
}
