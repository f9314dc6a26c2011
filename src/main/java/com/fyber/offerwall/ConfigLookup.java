/*
 * On each call, fetches the localized message for the given key from the app context of the global
 * FyberSdk config.
 */
package com.fyber.offerwall;

import com.fyber.FyberSdk;

public final class ConfigLookup {
    public static String getConfigValue(FyberSdk.LocalizedStrings.MessageKey messageKey) {
        return FyberSdk.getConfig().appContext.getMessage(messageKey);
    }
}
