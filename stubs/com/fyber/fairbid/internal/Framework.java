/* Stand-in for the FairBid SDK's host framework record (native, or a plugin such as unity3d). */
package com.fyber.fairbid.internal;

import java.util.HashMap;
import java.util.Map;

public final class Framework {
    public static final Map<String, String> valuesByName = new HashMap<>();
    public static volatile String framework = "native";
    public static volatile String frameworkVersion;
    public static volatile String pluginVersion;

    private Framework() {
    }
}
