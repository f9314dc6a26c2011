/*
 * Process-wide static state: an enabled flag starting false and an OaidProvider reference starting
 * null.
 */
package com.milavia.openid.sdk;

public class SdkState {
    public static boolean enabled = false;
    public static OaidProvider service = null;
}
