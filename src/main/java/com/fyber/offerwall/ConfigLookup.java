/*
 * On each call, fetches the localized message for the given key from the app context of the global
 * OfferWallSdk config.
 */
package com.fyber.offerwall;

import com.fyber.OfferWallSdk;

public final class ConfigLookup {
    public static String getConfigValue(OfferWallSdk.LocalizedStrings.MessageKey messageKey) {
        return OfferWallSdk.getConfig().strings.getMessage(messageKey);
    }
}
