/*
 * Registry of the factory holder that builds the loader (AdPlatform) of each placement.
 */
package com.torvifen;

import java.util.HashMap;
import java.util.Map;

public final class FactoryHolders {

    public static final Map<String, AdFactoryHolder> holders = new HashMap<>();

    public static AdFactoryHolder forPlacement(String placement) {
        synchronized (holders) {
            return holders.get(placement);
        }
    }

    public static void register(String placement, AdFactoryHolder holder) {
        synchronized (holders) {
            holders.put(placement, holder);
        }
    }
}
