// Stand-in for Unity Mediation's Logger: writes to java.util.logging under the "UnityMediation" name.
package com.unity3d.mediation.logger;

public final class Logger {
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("UnityMediation");

    private Logger() {
    }

    public static void fine(String message) {
        LOG.fine(message);
    }

    public static void warning(String message) {
        LOG.warning(message);
    }
}
