/*
 * Shared values of the MRAID views.
 */
package com.fendedor.sdk;

public class MraidConstants {
    public static final String TAG = "MRAID";

    /** The mraid.allSupports script, built once by the first ad view that loads. */
    public static String supportsScript;
}
