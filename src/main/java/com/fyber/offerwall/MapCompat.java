/*
 * Looks up a key in a HashMap and returns NotStartedReason.UNKNOWN when the key is absent.
 */
package com.fyber.offerwall;

import android.os.Build;

import java.util.HashMap;

public final class MapCompat {
    public static Object getOrDefault(HashMap hashMap, Object obj) {
        NotStartedReason notStartedReason = NotStartedReason.UNKNOWN;
        // Below API 28, a key mapped to null also yields UNKNOWN.
        if (Build.VERSION.SDK_INT < 28) {
            Object obj2 = hashMap.get(obj);
            return obj2 != null ? obj2 : notStartedReason;
        }
        return hashMap.getOrDefault(obj, notStartedReason);
    }
}
