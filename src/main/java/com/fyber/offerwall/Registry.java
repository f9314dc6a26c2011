/*
 * Provides one shared instance plus one static, insertion-ordered map for process-wide entries.
 */
package com.fyber.offerwall;

import java.util.LinkedHashMap;

public final class Registry {

    public static final Registry INSTANCE = new Registry();
    public static final LinkedHashMap entries = new LinkedHashMap();
}
