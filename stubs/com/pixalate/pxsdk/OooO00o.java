/* Stand-in for the Pixalate SDK (impression beacons against ad fraud), under the names its caller uses: builds the event, logs it at DEBUG, sends nothing. */
package com.pixalate.pxsdk;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OooO00o {

    /** Log level. */
    public enum OooO0OO {
        DEBUG,
        NONE
    }

    static OooO0OO logLevel = OooO0OO.NONE;

    /** Sets the log level. */
    public static void OooO0o0(OooO0OO level) {
        logLevel = level;
    }

    /** Sends an impression; here only logged. */
    public static void OooO0Oo(Impression impression) {
        if (logLevel == OooO0OO.DEBUG) {
            Log.d("pxsdk", impression.name + " " + impression.parameters);
        }
    }

    public static final class Impression {
        public final String name;
        public final Map<String, String> parameters;

        Impression(String name, Map<String, String> parameters) {
            this.name = name;
            this.parameters = parameters;
        }
    }

    /** Builds an impression from a name and its parameters. */
    public static final class OooO0O0 {
        private final String name;
        private final Map<String, String> parameters = new LinkedHashMap<>();

        public OooO0O0(String name) {
            this.name = name;
        }

        public OooO0O0 OooO0O0(String key, String value) {
            parameters.put(key, value);
            return this;
        }

        public Impression OooO00o() {
            return new Impression(name, new LinkedHashMap<>(parameters));
        }
    }
}
