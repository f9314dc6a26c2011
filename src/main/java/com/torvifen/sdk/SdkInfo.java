/*
 * Build facts of the ad SDK: the key of the source it was built for (none in this build).
 */
package com.torvifen.sdk;

public final class SdkInfo {

    public static String sourceKey = "";
}
