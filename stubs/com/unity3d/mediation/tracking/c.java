// Stand-in for Unity Mediation's obfuscated tracker, with its event extras type.
package com.unity3d.mediation.tracking;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class c {
    public static final class a {
        public final Map<String, String> extras;

        public a(Map<String, String> extras) {
            this.extras = Collections.unmodifiableMap(new HashMap<>(extras));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a && extras.equals(((a) other).extras);
        }

        @Override
        public int hashCode() {
            return extras.hashCode();
        }
    }
}
