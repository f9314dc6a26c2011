/*
 * Registration settings of Amazon APS for the MAX channels. No APS app key ships in this build, so
 * APS stays unregistered and its bids answer with an error.
 */
package com.torvifen.max;

public final class ApsConfig {

    public static String APP_KEY = "";
    public static boolean TESTING = false;
    public static boolean GEO_LOCATION = true;
}
