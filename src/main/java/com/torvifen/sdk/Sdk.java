/*
 * Switch of the SDK's duration reports (CachingRipper.reportDuration).
 */
package com.torvifen.sdk;

public final class Sdk {

    public static boolean enabled = true;
}
