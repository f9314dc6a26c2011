package com.fendedor.sdk;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Sends an ad's impression trackers, once per ad. */
public class AdTracker {
    static final Set<String> tracked = new HashSet<>();

    public static void track(String key, List<String> trackers) {
        synchronized (tracked) {
            if (key == null || !tracked.add(key)) {
                return;
            }
        }
        BaseAdUnit.fire(trackers);
    }
}
