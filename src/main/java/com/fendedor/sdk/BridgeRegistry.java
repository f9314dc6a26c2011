package com.fendedor.sdk;

import java.util.HashMap;
import java.util.Map;

/** The AdCallbacks of the open jyOs screens, by the token passed to each screen. */
public class BridgeRegistry {
    public static final Map<String, AdCallback> bridges = new HashMap<>();

    public static AdCallback get(String token) {
        if (token == null) {
            return null;
        }
        synchronized (bridges) {
            return bridges.get(token);
        }
    }
}
