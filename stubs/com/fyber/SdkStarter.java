/* Stand-in for the FairBid SDK's starter state: whether the mediation SDK was started and the
 * plugin/AGP versions a host plugin reported. Nothing in this app starts it. */
package com.fyber;

public final class SdkStarter {
    public static volatile String pluginVersion;
    public static volatile String agpVersion;
    private static volatile boolean sdkStarted;

    private SdkStarter() {
    }

    public static boolean isSdkStarted() {
        return sdkStarted;
    }

    public static String getPluginVersion() {
        return pluginVersion;
    }

    public static String getAgpVersion() {
        return agpVersion;
    }
}
