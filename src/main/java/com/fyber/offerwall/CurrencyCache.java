/*
 * Keeps state for caching currency results. It holds a raw map of entries, each pairing a Calendar
 * timestamp with a request tag, plus a shared fallback error. Nothing here reads or writes the
 * map.
 */
package com.fyber.offerwall;

import com.fyber.currency.CurrencyError;
import com.fyber.utils.StringUtils;

import java.util.Calendar;
import java.util.HashMap;

public final class CurrencyCache {

    public final HashMap entries = new HashMap();

    public static final CurrencyError UNKNOWN_ERROR = new CurrencyError(CurrencyError.ErrorType.ERROR_OTHER, "", "Unknown error");

    public final class CacheEntry {
        public Calendar timestamp;
        public CurrencyRequest.RequestTag value;
    }

    /**
     * Returns str when StringUtils.isNotEmpty accepts it, and otherwise ifBlank.
     */
    public static String firstNonBlank(String str, String ifBlank) {
        if (StringUtils.isNotEmpty(str)) {
            return str;
        }
        return ifBlank;
    }
}
